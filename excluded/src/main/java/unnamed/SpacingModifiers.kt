package unnamed

@JvmField
val defaultValue = SpacingDefaults.Default.toPaddingValues()

/**
 * Returns a copy whose third spacing value is zero; the first two keep the receiver's values.
 */
fun PaddingSpec.zeroSizeModifier(): SpacingResult {
    val size = 0.0.toFloat()
    val end = SpacingValue(size)
    // The last argument is the default-argument mask.
    return PaddingSpec.copy(this, null, SpacingValue(size), end, 3)
}
