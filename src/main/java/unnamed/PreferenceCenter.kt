/*
 * Data class holding an optional list of untyped, nullable entries.
 */
package unnamed

data class PreferenceCenter(
    val data: List<Any?>?,
)
