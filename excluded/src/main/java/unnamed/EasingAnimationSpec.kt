package unnamed

class EasingAnimationSpec(
    val durationMillis: Int,
    val delayMillis: Int,
    val easing: EasingCurve,
) :
    DurationAnimationSpec {

    /**
     * Every field is compared, so specs that differ only in delay are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is EasingAnimationSpec &&
                other.durationMillis == durationMillis &&
                other.delayMillis == delayMillis &&
                other.easing == easing

    /**
     * Combines the same three fields used by equals, so equal specs hash alike.
     */
    override fun hashCode(): Int = (durationMillis * 31 + easing.hashCode()) * 31 + delayMillis

    override fun vectorize(converter: ValueConverter): VectorizedSpec =
        VectorizedEasingSpec(durationMillis, delayMillis, easing)
}
