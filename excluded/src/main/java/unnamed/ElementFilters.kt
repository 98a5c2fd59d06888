/*
 * Decides whether a FilterElement is supported: the element must report itself eligible and must
 * be one of the four fixed singleton elements.
 */
package unnamed

object ElementFilters {
    @JvmField
    val supportedElements: Set<FilterElement> = setOf(
        PrimaryElement.INSTANCE,
        SecondaryElement.INSTANCE,
        TertiaryElement.INSTANCE,
        QuaternaryElement.INSTANCE
    )

    @JvmStatic
    fun isSupported(
        element: FilterElement
    ): Boolean {
        return element.isEligible()
                && (element in supportedElements)
    }
}
