/*
 * A data class holding one url string, compared by value.
 */
package unnamed

data class UrlAnnotation(
    val url: String
)
