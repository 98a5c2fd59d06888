package tv.zenbetix.witness.mediarithmics.utils

import unnamed.HashUtil

object HashUtils {
    /** Lower-case hex SHA-256 of the UTF-8 bytes of [value]. */
    @JvmStatic
    fun sha256(value: String): String = HashUtil.hash("SHA-256", value)
}
