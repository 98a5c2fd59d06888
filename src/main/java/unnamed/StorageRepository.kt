/*
 * Wraps a LocalStorage and exposes it as the storage property.
 */
package unnamed

class StorageRepository(val storage: LocalStorage)
