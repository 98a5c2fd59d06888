package unnamed

val version = RequestQueue(13, 0)
val mutationType = CompositeType("Mutation", emptyList(), emptyList(), emptyList())
