/*
 * Wraps a single string key and compares instances by that key.
 */
package unnamed

data class OpaqueKey(val key: String)
