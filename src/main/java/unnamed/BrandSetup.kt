package unnamed

/**
 * The configuration of the brand the app is built for.
 */
interface BrandSetup {
    val appName: String
    val enabled: Boolean
    val primaryFont: String
    val secondaryFont: String
    val tertiaryFont: String
    val displayFont: String

    /**
     * The URI schemes that the app opens as deep links.
     */
    val schemes: List<String>
    val deviceType: String
    val appId: String
    val websiteUrl: String
    val storeUrl: String
    val tenantId: String
    val brand: CategoryId.AppId

    fun prepare()

    fun applyBrand()

    fun start()
}
