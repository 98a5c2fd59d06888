/*
 * Argument guards that fail fast: the range check throws ArrayIndexOutOfBoundsException, the null
 * checks throw NullPointerException, and the rest throw IllegalArgumentException through require.
 */
package unnamed

/**
 * Argument checks shared by the copied library code.
 */
object Checks {

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // The or of offset and byteCount goes negative when either one is, so one test covers
        // both, and size - offset never overflows where offset + byteCount could; size 10, offset
        // 4, byteCount 7 throws, since 6 < 7.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    @JvmStatic
    fun requireNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }

    @JvmStatic
    fun checkArgument(condition: Boolean) {
        require(condition)
    }

    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        require(condition) { message }
    }

    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun <T : Any> notNull(value: T?): T = checkNotNull(value)
}
