package unnamed

/**
 * The fields that every category-like GraphQL object has.
 */
interface CategoryInfo {
    val id: String
    val title: String?
    val slug: String?
}
