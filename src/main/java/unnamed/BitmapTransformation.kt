package unnamed

import android.graphics.Bitmap

/** A bitmap transformation; transformationId tells transformations apart, e.g. in cache keys. */
interface BitmapTransformation {
    val transformationId: String

    fun transform(bitmap: Bitmap): Bitmap
}
