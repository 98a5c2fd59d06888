/*
 * Suspends while the context's Coil image loader fetches the URL, then returns the result as a
 * bitmap.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.ImageRequest

suspend fun loadBitmap(url: String, context: Context): Bitmap? {

    val loader = context.imageLoader
    val request = ImageRequest.Builder(context).data(url).build()
    val drawable = loader.execute(request).drawable
    // A result without a drawable, or with a drawable not backed by a bitmap, yields null.
    return (drawable as? BitmapDrawable)?.bitmap
}
