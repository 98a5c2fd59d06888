/*
 * Draws nothing, because both dispatch methods are overridden with empty bodies.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class NoDrawView(context: Context) : ClippedView(context) {
    override fun dispatchDraw(canvas: Canvas) {}
    override fun dispatchGetDisplayList() {}
}
