package unnamed

/** The brand's news settings, handed to [NewsSetupRepository]. */
interface NewsSetupProvider
