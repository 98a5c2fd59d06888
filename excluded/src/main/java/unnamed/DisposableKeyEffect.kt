/*
 * Registers a value under its key in the holder when the effect runs, drops any saved state for
 * that key, and returns a result tied to the same value, holder and key.
 */
package unnamed

internal class DisposableKeyEffect(
    private val value: RegisteredValue,
    private val registry: SaveableStateHolderImpl,
    private val key: Any
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        registry.run {
            // A key already registered throws IllegalArgumentException.
            require(!registeredValues.containsKey(key)) {
                "Key $key was used multiple times "
            }
            savedStates.remove(key)
            registeredValues[key] = value
            return KeyDisposableEffectResult(value, registry, key)
        }
    }
}
