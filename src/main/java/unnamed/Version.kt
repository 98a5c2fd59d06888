package unnamed

/**
 * The companion instance of a generated schema or operation class: kind tells the merged
 * companions apart, marker is always 0.
 */
class Version(@JvmField val kind: Int, @JvmField val marker: Int)
