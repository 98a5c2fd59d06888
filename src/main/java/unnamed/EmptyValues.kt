package unnamed

/** Kotlin's shared empty list instance, which emptyList() returns. */
val EmptyValues: List<Nothing> = emptyList()
