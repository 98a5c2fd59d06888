/*
 * Parses strings into a Double or a Float only after FloatFormat's validator accepts the text.
 * Text that the validator rejects, or that the standard conversion still cannot read, yields null
 * instead of an exception.
 */
package unnamed

open class NumberParser : BaseNumberParser {
    constructor() : super(0)

    /**
     * The Int argument is ignored, and both constructors pass 0 to the base.
     */
    constructor(unused: Int) : super(0)

    companion object {
        @JvmStatic
        fun String.parseDoubleOrNull(): Double? {
            if (FloatFormat.validator.isValid(this)) {
                return try {
                    toDouble()
                } catch (e: NumberFormatException) {
                    null
                }
            }
            return null
        }

        @JvmStatic
        fun String.parseFloatOrNull(): Float? {
            if (FloatFormat.validator.isValid(this)) {
                return try {
                    toFloat()
                } catch (e: NumberFormatException) {
                    null
                }
            }
            return null
        }
    }
}
