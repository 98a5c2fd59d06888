package unnamed

/** The legal "cdd" block (tag and version) is written under this name by its adapters and holders. */
typealias TaggedVersion = Cdd
