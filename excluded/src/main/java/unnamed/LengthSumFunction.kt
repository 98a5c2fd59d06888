/*
 * Adds the UTF-8 byte length of a String key to the size of an optional CachedItem, counting null
 * as zero: "ab" with size 3 gives 5.
 */
package unnamed

class LengthSumFunction(arity: Int) : AbstractLambda(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(key: Any?, value: Any?): Any? {
        val text = key as String
        val entry = value as CachedItem?
        return TextBytes.toUtf8Bytes(text).size + (entry?.size ?: 0)
    }

    companion object {
        @kotlin.jvm.JvmField
        val INSTANCE: LengthSumFunction = LengthSumFunction(2)
    }
}
