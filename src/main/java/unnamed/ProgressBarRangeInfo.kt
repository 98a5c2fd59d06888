/*
 * Holds a progress range whose current value is fixed at 0.0 and whose steps are fixed at 0.
 * Equality, hashing and toString use these fields. DEFAULT holds the empty 0..0 range.
 */
package unnamed

class ProgressBarRangeInfo(@JvmField val range: ClosedFloatingPointRange<Float>) {
    @JvmField val steps: Int = 0

    init {
        // The current value is fixed at 0.0 here.
        require(!0.0f.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressBarRangeInfo) {
            return false
        }
        if (range != other.range) {
            return false
        }
        return steps == other.steps
    }

    override fun hashCode(): Int {
        // 0.0f.toBits() is 0, so i adds nothing. The hash reduces to range.hashCode() * 31 +
        // steps.
        val i = 0.0f.toBits() * 31
        return (range.hashCode() + i) * 31 + steps
    }

    override fun toString(): String =
        "ProgressBarRangeInfo(current=0.0, range=$range, steps=$steps)"

    companion object {
        @JvmField
        val DEFAULT = ProgressBarRangeInfo(0f..0f)
    }
}
