/*
 * Sets a view's pointer icon from a Compose icon. Android-typed icons map to the matching system
 * icon, and all others map to the default.
 */
package unnamed

import android.view.PointerIcon
import android.view.View
import androidx.compose.ui.input.pointer.PointerIcon as PointerIconType
import unnamed.AndroidPointerIconType as AndroidPointerIcon

object PointerIconUpdater {
    fun updatePointerIcon(view: View, icon: PointerIconType) {
        val newIcon: PointerIcon = if (icon is AndroidPointerIcon) {
            PointerIconHelper.systemIcon(icon.type, view.context)
        } else {
            PointerIconHelper.defaultIcon(view.context)
        }
        // Assigning only on change skips redundant updates.
        if (view.pointerIcon != newIcon) {
            view.pointerIcon = newIcon
        }
    }
}
