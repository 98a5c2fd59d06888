/*
 * Holds an optional currency and unit amount. Equality and hashing use both fields and null fields
 * hash as 0, so two Prices with both fields null are equal and hash to 0.
 */
package unnamed

class Price(
    val currency: String?,
    val unitAmount: Long?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Price) return false

        if (currency != other.currency) return false
        if (unitAmount != other.unitAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currency?.hashCode() ?: 0
        result = 31 * result + (unitAmount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Price(currency=$currency, unit_amount=$unitAmount)"
    }
}
