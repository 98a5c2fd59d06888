package unnamed

object KeyframeSpecLambda : (ScaledValueCache) -> Unit {
    override fun invoke(keyframes: ScaledValueCache) {
        // Value 0 at 666, the midpoint, then eases to 290 at 1332.
        keyframes.setLimit(1332)
        keyframes.put(666, 0.0f).setEasing(IndicatorEasings.standardEasing)
        keyframes.put(keyframes.getLimit(), 290.0f)
    }
}
