/*
 * Gives the reading time of an article body, which may be absent.
 */
package unnamed

interface ArticleBodyFragment {
    val readingTime: Double?
}
