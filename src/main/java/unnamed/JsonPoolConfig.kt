package unnamed

/**
 * JSON pool size, read from a system property, with a default
 * when the property is missing or not a number.
 */
internal object JsonPoolConfig {
    /**
     * Falls back to 2097152 when the property is absent, not an integer, or reading it throws.
     */
    val poolSize: Int = try {
        val value = systemProp("kotlinx.serialization.json.pool.size")
        value!!.toIntOrNull()
    } catch (ex: Throwable) {
        null
    } ?: 2097152
}

@Suppress("NOTHING_TO_INLINE")
private inline fun systemProp(propertyName: String): String? = System.getProperty(propertyName)
