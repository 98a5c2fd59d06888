/*
 * Holds a nullable total and a list of edges, with value equality over both.
 */
package unnamed

class RelatedContent(val total: Double?, edges: ArrayList<*>) {
    val edges: List<*> = edges

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedContent) return false

        if (total != other.total) return false
        // Edges compare as lists, so the same elements in a different order are unequal.
        if (edges != other.edges) return false

        return true
    }

    /**
     * A null total starts the hash at 0 before the edges' hash is mixed in.
     */
    override fun hashCode(): Int {
        var result = total?.hashCode() ?: 0
        result = 31 * result + edges.hashCode()
        return result
    }

    override fun toString(): String =
        "RelatedContent(total=$total, edges=$edges)"
}
