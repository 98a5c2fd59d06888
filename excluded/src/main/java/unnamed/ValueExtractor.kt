/*
 * Single-argument function whose result depends on extractorType: 0 always returns true, 1 and 2
 * return an absolute or signed float from the sample's raw value, and any other type reports
 * whether the flag bit with value 2 is clear. The companion object holds shared instances for
 * types 1 to 3.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ValueExtractor(
        val extractorType: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg0: Any?): Any? = when (extractorType) {
        0 -> true
        1 -> extractABS(arg0 as SampleValue)
        2 -> extract(arg0 as SampleValue)
        else -> extractNegation(arg0 as SampleValue)
    }

    private fun extract(value: SampleValue): Float {
        return FloatBox.signed(ComposeLambdas.getRawValue(value, true))
    }

    private fun extractABS(value: SampleValue): Float {
        return FloatBox.absolute(ComposeLambdas.getRawValue(value, true))
    }

    private fun extractNegation(value: SampleValue): Boolean {
        return (value.flags and 2) == 0
    }

    companion object {
        val ABSOLUTE_VALUE_EXTRACTOR = ValueExtractor(1)
        val SIGNED_VALUE_EXTRACTOR = ValueExtractor(2)
        val NEGATION_EXTRACTOR = ValueExtractor(3)
    }
}
