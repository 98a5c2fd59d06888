package unnamed

import android.graphics.Bitmap

/** A bitmap change that image caches tell apart by [cacheKey]. */
interface BitmapTransformer {
    val cacheKey: String

    fun transform(bitmap: Bitmap): Bitmap
}
