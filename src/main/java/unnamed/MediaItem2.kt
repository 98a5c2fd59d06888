package unnamed

/** The image item type of a slideshow selection. */
interface MediaItem2
