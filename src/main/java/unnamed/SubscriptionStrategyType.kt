package unnamed

import com.apollographql.apollo3.api.EnumType

/**
 * The GraphQL enum of a subscription's strategy. No value is named by the app, so each one is kept
 * as the server's raw string and written back as read.
 */
class SubscriptionStrategyType private constructor(val rawValue: String) {

    override fun equals(other: Any?): Boolean = other is SubscriptionStrategyType && other.rawValue == rawValue

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String = rawValue

    companion object {
        val type: EnumType = EnumType("SubscriptionStrategyType", emptyList())

        fun safeValueOf(rawValue: String): SubscriptionStrategyType = SubscriptionStrategyType(rawValue)
    }
}
