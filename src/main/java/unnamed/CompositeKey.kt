package unnamed

/**
 * A key made of two parts; two keys are equal when both parts are.
 */
data class CompositeKey(val key: Any?, val objectKey: Any?)
