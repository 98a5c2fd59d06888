/*
 * An annotation holding a verbatim string with value equality: two instances are equal, and hash
 * alike, exactly when their verbatim strings match.
 */
package unnamed

class VerbatimTtsAnnotation(@JvmField val verbatim: String) : TtsAnnotation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerbatimTtsAnnotation) return false
        if (verbatim != other.verbatim) return false
        return true
    }

    override fun hashCode(): Int {
        return verbatim.hashCode()
    }

    override fun toString(): String = "VerbatimTtsAnnotation(verbatim=$verbatim)"
}
