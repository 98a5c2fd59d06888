/*
 * Holds an alias configuration fixed at construction: two capacity constants, the given limit, the
 * list read from AliasRegistry.defaultAliases, and that list's size at that moment. Only the
 * enabled flag can change afterwards.
 */
package unnamed

class AliasConfig(
    enabled: Boolean,
    limit: Int,
) {
    companion object {
        private const val INITIAL_CAPACITY = 4
        private const val MAX_CAPACITY = 5
    }

    val initialCapacity: Int

    val maxCapacity: Int

    val limit: Int

    /**
     * Lista de aliases
     */
    val aliases: List<*>

    val aliasCount: Int

    var enabled: Boolean


    init {
        val currentAliases: List<*> = AliasRegistry.defaultAliases
        initialCapacity = INITIAL_CAPACITY
        maxCapacity = MAX_CAPACITY
        this.limit = limit

        this.aliases = currentAliases
        aliasCount = aliases.size

        this.enabled = enabled
    }

}
