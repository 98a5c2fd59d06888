package unnamed

/** A GraphQL object that has an id and a title (the category selections implement it). */
interface TitledEntity {
    val id: String
    val title: String?
}
