/*
 * Holds one CacheDescriptor, which may be null.
 */
package unnamed

data class _Legal(val cdd: CacheDescriptor?)
