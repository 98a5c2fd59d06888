package unnamed

/**
 * Snapshot of catalog sync, purchases and connection; catalogSyncEnabled is fixed at construction.
 */
internal data class AccountState(
    val catalogSyncState: CatalogSyncState,
    val purchases: List<Any?>,
    val connected: Boolean,
) {
    val catalogSyncEnabled: Boolean = catalogSyncState.enabled
}
