/*
 * Wraps one String without overriding equals or hashCode, so instances compare by identity.
 */
package unnamed

class StringValue (val value: String)
