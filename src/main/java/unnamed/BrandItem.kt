package unnamed

/**
 * A brand as the lists show it.
 */
interface BrandItem {
    val id: String
    val title: String?

    fun isBookmarked(): Boolean
}
