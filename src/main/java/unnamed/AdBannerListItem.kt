/*
 * Passes the banner index mod 1000 plus one; index 2005 gives 6.
 */
package unnamed

class AdBannerListItem(val adBannerItem:AdBannerItem) : ListItemBase(adBannerItem.index % 1000 + 1)
