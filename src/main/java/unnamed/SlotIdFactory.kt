package unnamed

/**
 * The item content factory of a lazy layout as its slot users see it: the item source and the
 * key a slot id stands for.
 */
interface SlotIdFactory {
    val itemProvider: () -> Any?

    fun keyOf(id: Any?): Any?
}
