package unnamed

/**
 * Carries only the type name and id needed by the supertype.
 */
data class PersonItem(
    override val __typename: String,
    override val id: String
) : PersonItemSupertype
