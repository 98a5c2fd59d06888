package tv.zenbetix.witness.mediarithmics.utils

import java.security.MessageDigest

object HashUtils {
    /** Lower-case hex SHA-256 of the UTF-8 bytes of [value]. */
    @JvmStatic
    fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
