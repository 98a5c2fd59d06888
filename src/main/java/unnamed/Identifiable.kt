package unnamed

/** A GraphQL object that carries an id. */
interface Identifiable {
    val id: String?
}
