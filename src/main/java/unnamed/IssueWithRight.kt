/*
 * Pairs a magazine with an optional right provider and product.
 */
package unnamed

data class IssueWithRight(
    val magazine: Magazine,
    val rightProvider: String?,
    val rightProductId: String?
) {
    /**
     * This is computed once and, because it is declared in the class body, generated equals, copy
     * and toString ignore it.
     */
    val hasRightProvider = rightProvider != null
}
