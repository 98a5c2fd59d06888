package unnamed

/**
 * Provides the banner component of an ad view.
 */
interface BannerComponentSource {
    fun provideBannerComponent(): BannerComponent
}
