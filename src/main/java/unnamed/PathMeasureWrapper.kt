package unnamed
import androidx.compose.ui.graphics.Path as PathLike
import androidx.compose.ui.graphics.AndroidPath as Path2

import android.graphics.PathMeasure

class PathMeasureWrapper(
    val internalPathMeasure: PathMeasure,
) {
    fun extractSegment(
        startDistance: Float,
        stopDistance: Float,
        destination: PathLike,
    ) {
        // Only Path2 exposes the platform path; any other PathLike throws.
        if (destination !is Path2) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }

        // true makes the segment start with a moveTo; it is appended to the destination path.
        this.internalPathMeasure.getSegment(startDistance, stopDistance, destination.internalPath, true)
    }
}
