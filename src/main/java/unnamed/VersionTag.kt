/*
 * Value pair of a tag and a version whose equality and hash both use both fields, so it works as a
 * key in hash-based collections.
 */
package unnamed

class VersionTag(val tag: String, val version: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionTag) return false
        val that = other as VersionTag?
        return if (!tag.equals(that!!.tag)) false else version == that.version
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // Folds the high 32 bits of version into the low bits, so versions that differ only above
        // bit 31 still hash differently.
        result = 31 * result + (version xor (version ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "Cdd(tag=$tag, version=$version)"
    }
}
