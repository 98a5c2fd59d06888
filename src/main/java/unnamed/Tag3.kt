/*
 * An immutable tag value with a GraphQL typename and a nullable id, title and slug.
 */
package unnamed

data class Tag(val __typename: String, override val id: String?, override val title: String?, override val slug: String?) : Identifiable,
    TagModel
