/*
 * Makes a grayscale copy by drawing the bitmap through a zero-saturation color matrix filter onto
 * a new bitmap with the same size, density and config.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

public class GrayscaleTransformation : BitmapTransformer {
    /**
     * The class name is used, so every instance shares one cache key.
     */
    override val cacheKey: String = GrayscaleTransformation::class.java.name

    override fun transform(bitmap: Bitmap): Bitmap {
        // A null config falls back to ARGB_8888.
        val config = bitmap.getConfig() ?: Bitmap.Config.ARGB_8888
        val outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config)
        outputBitmap.setDensity(bitmap.getDensity())

        val canvas = Canvas(outputBitmap)
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0.0f)

        val paint = Paint()
        paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
        // Full alpha keeps the result as opaque as the source on the new, empty bitmap.
        paint.setAlpha(255)
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
        // The input bitmap is recycled here, so callers must not use it after transform returns.
        bitmap.recycle()

        return outputBitmap
    }
}
