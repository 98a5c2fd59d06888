package unnamed

/** Implemented by BrandTitleViewModel; no file reads a member through this type. */
interface TitleProvider
