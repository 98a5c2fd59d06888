/*
 * Holds a typename, an optional reading time and optional default content, with value equality
 * over all three.
 */
package unnamed

import java.util.Objects
import unnamed.DefaultContent as LeadDefault

class Lead(
    val typename: String,
    val readingTime: Double?,
    val defaultValue: LeadDefault?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Lead) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        // Objects.equals accepts null on either side, and two null reading times count as equal.
        if (!Objects.equals(readingTime, other.readingTime)) {
            return false
        }
        if (defaultValue != other.defaultValue) {
            return false
        }
        return true
    }

    /**
     * Combines the fields with factor 31, with null fields adding 0; with both nullable fields
     * null the result is typename.hashCode() * 961, which matches equals.
     */
    override fun hashCode(): Int {
        val result = typename.hashCode() * 31
        val withReadingTime = (result + (readingTime?.hashCode() ?: 0)) * 31
        return withReadingTime + (defaultValue?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Lead(__typename=$typename, readingTime=$readingTime, default=$defaultValue)"
}
