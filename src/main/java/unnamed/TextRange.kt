/*
 * Describes a tagged range holding an item and start and end offsets. Construction rejects a start
 * greater than end, while equal bounds are allowed. Equality and hashing use all four fields.
 */
package unnamed

class TextRange(
    val tag: String, val start: Int, val end: Int, val item: Any?
) {

    init {
        require(start <= end) { "Reversed range is not supported" }
    }

    /**
     * Builds a range with the empty tag; since equals compares tags, it matches only ranges that
     * also carry that tag.
     */
    constructor(item: Any?, start: Int, end: Int) : this("", start, end, item)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextRange) return false

        if (item != other.item) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal ranges get equal hashes.
     */
    override fun hashCode(): Int {
        var result = this.item?.hashCode() ?: 0
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String =
        "Range(" + "item=$item, " + "start=$start, " + "end=$end, " + "tag=${tag})"
}
