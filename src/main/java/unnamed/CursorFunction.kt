package unnamed

/**
 * Maps one value to another; CompositeHelper reads a cursor row with it.
 */
interface CursorFunction {
    fun apply(o: Any?): Any?
}
