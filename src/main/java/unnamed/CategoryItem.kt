package unnamed

/**
 * The fields that the category objects of the article queries have.
 */
interface CategoryItem {
    val id: String
    val title: String?
    val slug: String?
}
