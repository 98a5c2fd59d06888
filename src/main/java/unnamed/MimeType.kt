/*
 * Parses a type/subtype string and scores how closely another one matches.
 */
package unnamed

class MimeType(mimeType: String) : Comparable<MimeType> {
    val type: String
    val subtype: String

    init {
        val parts = Regex("/").split(mimeType).dropLastWhile { it.isEmpty() }
        type = parts[0]
        subtype = parts[1]
    }

    /**
     * Type match adds 2 and subtype match 1: text/html versus text/plain scores 2.
     */
    override fun compareTo(other: MimeType): Int {
        var score = 0
        if (type == other.type) score += 2
        if (subtype == other.subtype) score += 1
        return score
    }
}
