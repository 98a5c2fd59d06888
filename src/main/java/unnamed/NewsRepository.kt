package unnamed

/** The news repository type that [NewsSetupRepository] is bound as. */
interface NewsRepository
