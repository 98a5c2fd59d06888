/*
 * Wraps a list of content edges and takes its equality, hash and text form from that list alone.
 */
package unnamed

internal class RecentNews(content: ArrayList<ContentEdge>) {
    val content: List<ContentEdge> = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentNews) return false
        return content == other.content
    }

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = "RecentNews(content=$content)"
}
