package unnamed

/** The cdd entry of the legal data is the tag and version pair of [Cdd]. */
typealias CddData2 = Cdd
