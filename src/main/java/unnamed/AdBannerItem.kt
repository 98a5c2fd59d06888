/*
 * Data holder pairing an alias string with an integer index.
 */
package unnamed

data class AdBannerItem(val alias: String, val index: Int)
