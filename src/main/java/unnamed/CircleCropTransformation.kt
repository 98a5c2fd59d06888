/*
 * Crops a bitmap to a centered circle: a circle is drawn on a new square bitmap, then the source
 * drawn over it with SRC_IN keeps only pixels inside it.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap

class CircleCropTransformation : BitmapTransformation {
    override val transformationId: String = CircleCropTransformation::class.java.name

    override fun transform(bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val small = minOf(bitmap.width, bitmap.height)
        val radius = small / 2f

        val result = createBitmap(small, small, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawCircle(radius, radius, radius, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // For 200x100, offsets are 50-100=-50 and 50-50=0, centering the source in the 100x100
        // square.
        canvas.drawBitmap(bitmap, radius - bitmap.width / 2f, radius - bitmap.height / 2f, paint)

        return result
    }

    /**
     * Every instance is equal, like its class-based id.
     */
    override fun equals(other: Any?): Boolean = other is CircleCropTransformation

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
