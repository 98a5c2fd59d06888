/*
 * Sort argument pairing a field with a direction that must be given as Optional.Present, though
 * the property is typed as the wider Optional.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

class SortInput(field: SortField, order: Optional.Present<SortDirection>) {
    val field: SortField = field

    val order: Optional<SortDirection?> = order

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SortInput) {
            return false
        }
        // The field is matched by reference, the order by equals.
        if (this.field !== other.field) {
            return false
        }
        return this.order == other.order
    }

    override fun hashCode(): Int {
        return this.order.hashCode() + (this.field.hashCode() * 31)
    }

    override fun toString(): String {
        return "SortInput(field=" + this.field + ", order=" + this.order + ')'
    }
}
