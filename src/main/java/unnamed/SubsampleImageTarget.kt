package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/** Hands a loaded page picture to a [SubsamplingScaleImageView], which tiles and zooms it. */
class SubsampleImageTarget(private val view: SubsamplingScaleImageView) : Target {
    override fun onSuccess(result: Drawable) {
        if (result is BitmapDrawable) {
            view.setImage(ImageSource.cachedBitmap(result.bitmap))
        }
    }
}
