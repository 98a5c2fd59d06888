package unnamed

/**
 * Layout modifier that measures its content and enlarges the reported size to at least [size],
 * a packed DpSize (width in the high 32 bits, height in the low 32 bits).
 */
class DpSizeModifier(val size: Long) : MeasuringModifier {

    override fun MeasuringScope.measure(measurable: MeasurableContent, constraints: Long): MeasureOutcome {
        val placeable = measurable.measure(constraints)
        val unspecified = DpSizes.UNSPECIFIED
        // check throws IllegalStateException when size is unspecified, before either half is read.
        check(size != unspecified) { "DpSize is unspecified" }
        // The high 32 bits hold the width as raw float bits. The result is the larger of the
        // measured width and that width rounded to pixels, so content is never shrunk.
        val width = Math.max(placeable.width, roundToPx(Float.fromBits((size shr 32).toInt())))
        check(size != unspecified) { "DpSize is unspecified" }
        val height = Math.max(placeable.height, roundToPx(Float.fromBits((size and 0xffffffffL).toInt())))
        return MeasuringModifierDefaults.layout(this, width, height, SizedPlacement(width, placeable, height))
    }

    override fun then(other: UiModifier): UiModifier = MeasuringModifierDefaults.then(this, other)

    override fun equals(other: Any?): Boolean {
        val modifier = other as? DpSizeModifier ?: return false
        return size == modifier.size
    }

    override fun foldIn(initial: Any?, operation: (Any?, Any?) -> Any?): Any? = operation.invoke(initial, this)

    override fun all(predicate: (Any?) -> Boolean): Boolean = MeasuringModifierDefaults.all(this, predicate)

    /**
     * This folds the high and low halves together and matches equals, which compares only size.
     */
    override fun hashCode(): Int = (size xor (size ushr 32)).toInt()
}
