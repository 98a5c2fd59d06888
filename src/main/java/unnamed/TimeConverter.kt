/*
 * Converts amounts from one TimeUnitKind to another through each kind's unit.
 */
package unnamed

internal object TimeConverter {
    @JvmStatic
    fun convert(
        value: Double,
        sourceUnit: TimeUnitKind,
        targetUnit: TimeUnitKind
    ): Double {
        val rate = targetUnit.unit.convert(1, sourceUnit.unit)
        // When converting 1 source unit gives a non-positive rate, the code converts 1 target unit
        // back to the source and divides by that instead.
        if (rate > 0) return value * rate
        val invRate = sourceUnit.unit.convert(1, targetUnit.unit)
        return value / invRate
    }

    @JvmStatic
    fun convert(
        value: Long,
        sourceUnit: TimeUnitKind,
        targetUnit: TimeUnitKind
    ): Long =
        targetUnit.unit.convert(value, sourceUnit.unit)
}
