/*
 * Holds a composite type named Url with no entries, and a Version.
 */
package unnamed

object UrlDefinitions {
    @JvmField
    val urlType = CompositeType("Url", emptyList(), emptyList(), emptyList())

    @JvmField
    val versionInfo = Version(27, 0)
}
