package unnamed

/** Marks a category entry that is also a list item. */
interface ItemInfo
