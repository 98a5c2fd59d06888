package unnamed

/**
 * The object that CompositeHelper's type 9 holds; no line calls a member on it.
 */
interface SummaryAdapter
