package unnamed

/**
 * A mutable boolean box, the counterpart of FloatHolder.
 */
class BooleanHolder {
    @JvmField
    var value: Boolean = false

    override fun toString(): String = value.toString()
}
