package unnamed

/**
 * One bidi run of a line, from start (inclusive) to end (exclusive); rtl is true for an odd level.
 */
class VisualRun(val start: Int, val end: Int, val rtl: Boolean)
