package unnamed

/** Accepts every value when there is no parent registry. */
fun savePredicate(parent: SavedValueRegistry?): (Any) -> Boolean = { parent?.canSave(it) ?: true }

/**
 * Each call wraps the restored map with the same parent.
 */
fun registryRestorer(parent: SavedValueRegistry?): (Map<*, *>) -> RestoringRegistry =
    { restored -> RestoringRegistry(parent, restored) }
