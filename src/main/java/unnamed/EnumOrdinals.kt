package unnamed

/**
 * Helpers for enums that the code keeps as ints: each constant is stored as its ordinal plus one,
 * so 0 stands for null.
 */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1

    @JvmStatic
    fun hash(value: Int): Int = value
}
