package unnamed

/** A qualifier of the GraphQL schema (brand, category, tag), read by its slug. */
interface QualifierHolder {
    val slug: String?
}
