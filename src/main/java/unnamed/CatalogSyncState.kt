package unnamed

/**
 * Whether the catalog of the account is kept in sync.
 */
data class CatalogSyncState(val enabled: Boolean)
