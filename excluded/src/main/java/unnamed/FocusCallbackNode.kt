package unnamed

import androidx.compose.ui.Modifier

/**
 * A node which passes its layout coordinates to an observer read from a modifier local.
 */
internal class FocusCallbackNode :
    ConsumerNode,
    Modifier.Node(),
    GlobalPositionAware {

    // Whether the observer is notified when the node is positioned.
    var focusEnabled: Boolean = false

    // The coordinates last passed to onGloballyPositioned.
    var layoutCoordinates: Chronology? = null

    override fun onGloballyPositioned(coordinates: MeasureDelegate) {
        // Stored before the enabled check, so the coordinates stay current even while
        // notifications are off.
        this.layoutCoordinates = coordinates

        if (!focusEnabled) return

        // The observer gets the coordinates only while they report isFixed, and null otherwise, so
        // it can drop stale positions.
        if (coordinates.isFixed) {
            val current = layoutCoordinates
            if (current != null && current.isFixed) {
                // Ancestor values can only be read while the node is attached. A detached node
                // notifies no one.
                val observer = if (isAttached) {
                    CommonUtils.findNearestAncestorValue(this, androidx.compose.foundation.b.a) as ((Any?) -> Any?)?
                } else {
                    null
                }
                observer?.invoke(layoutCoordinates)
            }
        } else {
            val observer = if (isAttached) {
                CommonUtils.findNearestAncestorValue(this, androidx.compose.foundation.b.a) as ((Any?) -> Any?)?
            } else {
                null
            }
            observer?.invoke(null)
        }
    }

    override val nodeKind
        get() = ModifierLocalMaps.empty

    override fun findNearestAncestorValue(key: ModifierLocalKey): Any? =
        CommonUtils.findNearestAncestorValue(this, key)
}
