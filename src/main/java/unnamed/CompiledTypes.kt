/*
 * Declares the schema version and a Mutation composite type built from empty lists.
 */
package unnamed

val version = Version(13, 0)
val mutationType = CompositeType("Mutation", emptyList(), emptyList(), emptyList())
