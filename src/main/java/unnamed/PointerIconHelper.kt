package unnamed

import android.content.Context
import android.view.PointerIcon

/**
 * The platform pointer icons that compose pointer icons map to.
 */
object PointerIconHelper {
    fun systemIcon(type: Int, context: Context): PointerIcon = PointerIcon.getSystemIcon(context, type)

    fun defaultIcon(context: Context): PointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT)
}
