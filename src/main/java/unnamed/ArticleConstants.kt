/*
 * Companion constants: a default Version and a CompositeType named ArticleConnection whose three
 * lists are empty.
 */
package unnamed

abstract class ArticleConstants {
    companion object {
        val defaultSpec = Version(16, 0)
        val connectionSpec = CompositeType(
            "ArticleConnection",
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
