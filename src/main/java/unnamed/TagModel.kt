package unnamed

/** A tag as the GraphQL fragments give it: its title and slug. */
interface TagModel {
    val title: String?
    val slug: String?
}
