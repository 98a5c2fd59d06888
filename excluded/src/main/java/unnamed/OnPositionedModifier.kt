/*
 * A modifier node that pairs itself with the key androidx.compose.foundation.b.a in providers, so
 * descendants can find it. When invoked while attached, it passes the coordinates to onPositioned
 * and then to whatever callback the nearest ancestor holds under that key.
 */
package unnamed

import androidx.compose.ui.Modifier

// Reports positioning to its own callback and then to the nearest ancestor's callback
class OnPositionedModifier(var onPositioned: (Chronology?) -> Unit) : Modifier.Node(),
    ConsumerNode, Function1<Chronology?, Unit> {
    val providers: KeyedStateNode =
        DiffItemCallback.ofEntry(androidx.compose.foundation.b.a to this)

    override val node: ComposableLambdaFactory get() = providers

    override fun provide(key: ProvidableKey): Any? = Utils.findNearestAncestorValue(this, key)

    override fun invoke(coordinates: Chronology?) {
        if (isAttached) {
            onPositioned(coordinates)
            // isAttached is read again after onPositioned returns, so no ancestor lookup happens
            // once the node has been detached.
            val parentCallback =
                if (isAttached) {
                    Utils.findNearestAncestorValue(this, androidx.compose.foundation.b.a) as ((Chronology?) -> Unit)?
                } else {
                    null
                }
            parentCallback?.invoke(coordinates)
        }
    }
}
