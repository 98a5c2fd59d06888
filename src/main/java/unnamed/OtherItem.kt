/*
 * Carries only a typename; instances with equal typenames are equal.
 */
package unnamed

data class OtherItem(
    val __typename: String
) : PersonItemSupertype
