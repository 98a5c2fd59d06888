package unnamed

/**
 * The part of an ad view that renders banners.
 */
interface BannerComponent
