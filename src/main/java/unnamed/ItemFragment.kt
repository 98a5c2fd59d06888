package unnamed

/**
 * One edge of the slideshow list (`edges { __typename ...SlideshowItemIndexed }`). No file reads a
 * member of it yet.
 */
interface ItemFragment
