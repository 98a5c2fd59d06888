package unnamed

import java.security.MessageDigest

object HashUtil {
    /** Lower-case hex digest of the UTF-8 bytes of [value], with [algorithm] such as "SHA-256". */
    @JvmStatic
    fun hash(algorithm: String, value: String): String =
        MessageDigest.getInstance(algorithm).digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
