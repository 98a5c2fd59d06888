/*
 * Draws a loading placeholder. draw fills the bounds with the background paint and sets the icon's
 * bounds again on every call, so the icon follows size changes. setAlpha and setColorFilter reach
 * both the paint and the icon, so the two fade and tint together.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlin.math.min

/**
 * A placeholder for images still loading: the background color, with the brand icon centered and
 * sized to [iconRatio] of the shorter side. [cornerRadius] rounds the background.
 */
class BrandPlaceholder(
    context: Context,
    backgroundColorRes: Int,
    private val icon: Drawable,
    private val iconRatio: Float,
    private val cornerRadius: Float,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, backgroundColorRes)
    }

    override fun draw(canvas: Canvas) {
        val area = bounds
        // A zero or negative radius falls back to a plain rectangle.
        if (cornerRadius > 0f) {
            canvas.drawRoundRect(RectF(area), cornerRadius, cornerRadius, paint)
        } else {
            canvas.drawRect(area, paint)
        }
        // For bounds of 200 by 100 and a ratio of 0.5, size is 50 and the icon spans 75 to 125
        // across and 25 to 75 down; with an odd size, integer halving leaves the extra pixel on
        // the right and bottom.
        val size = (min(area.width(), area.height()) * iconRatio).toInt()
        val left = area.centerX() - size / 2
        val top = area.centerY() - size / 2
        icon.setBounds(left, top, left + size, top + size)
        icon.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        icon.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        icon.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
