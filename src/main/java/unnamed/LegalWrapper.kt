/*
 * Wraps an optional Response2 under cdd; null is allowed.
 */
package unnamed

data class LegalWrapper(val cdd: Response2?)
