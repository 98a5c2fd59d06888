/*
 * Records a keyed entry with its owner, a mutable index, a value, and content that starts null.
 */
package unnamed

class KeyedSlot(
    val owner: SlotIdFactory,
    var index: Int,
    val key: Any,
    val value: Any?
) {
    var content: Function2<*, *, *>? = null
}
