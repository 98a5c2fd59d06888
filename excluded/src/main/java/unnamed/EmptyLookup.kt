/*
 * Lookup with no entries: containsKey is always false and getOrThrow always throws.
 */
package unnamed

object EmptyLookup : FactoryFunctionReference() {
  override fun containsKey(key: LookupKey): Boolean = false

  override fun getOrThrow(key: ProvidableKey): Nothing {
    throw IllegalStateException("")
  }
}
