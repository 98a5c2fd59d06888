/*
 * Copies part of a measured path into a Compose Path by reaching the platform path inside
 * AndroidPath.
 */
package unnamed
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.AndroidPath

import android.graphics.PathMeasure

class PathMeasureWrapper(
    val internalPathMeasure: PathMeasure,
) {
    fun extractSegment(
        startDistance: Float,
        stopDistance: Float,
        destination: Path,
    ) {
        // Only AndroidPath exposes the platform path; any other Path throws.
        if (destination !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }

        // PathMeasure clamps both distances to the range 0..length and appends the segment to
        // destination, beginning with a moveTo.
        this.internalPathMeasure.getSegment(startDistance, stopDistance, destination.internalPath, true)
    }
}
