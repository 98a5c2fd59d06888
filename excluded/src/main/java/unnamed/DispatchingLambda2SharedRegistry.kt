package unnamed

/**
 * Kind 25 of [DispatchingLambda2] (its invoke), moved out of it line for line: it looks a
 * [RegistryKey] up in the [SharedRegistry] through an obtain that the registry (a copy of a
 * library's shared instance, which AuthorsAdapter.getSharedInstance() makes) does not have, and no
 * file builds a DispatchingLambda2 of kind 25. Out of the build.
 */
internal fun dispatchingLambda2SharedRegistry(kind: Int, target: Any?): Any? = when (kind) {
    25 -> { val registry = SharedRegistry.instance; val key = target as RegistryKey
            registry.obtain(key.primary, key.secondary) }
    else -> null
}
