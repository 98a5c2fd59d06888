/*
 * Serializable holder of three nullable items, compared item by item with equals.
 */
package unnamed

import java.io.Serializable

class Triple(val first: Any?, val second: Any?, val third: Any?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Triple) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        return true
    }

    override fun hashCode(): Int {
        // Null items hash as 0. For example, three nulls give 0, and (1, null, null) gives 31*31*1
        // = 961.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "($first, $second, $third)"
}
