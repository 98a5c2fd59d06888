package unnamed

import android.content.Context
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Brand configuration; string values resolve from resources once, at construction.
 */
class AppConfig(context: Context, private val debuggable: ClientInfo): BrandSetup {

    override val appName = context.getString(R.string.app_name)
    override val enabled = true
    override val primaryFont = "open_sans_regular.ttf"
    override val secondaryFont = "open_sans_regular.ttf"
    override val tertiaryFont = "open_sans_regular.ttf"
    override val displayFont = "oswald_bold.ttf"
    /**
     * Both the app scheme and the magazine scheme are handled as deep-link schemes.
     */
    override val schemes = listOf(context.getString(R.string.app_scheme), context.getString(R.string.mag_scheme))
    override val deviceType = "ctv"
    override val appId = "YOUR_APP_ID"
    /**
     * Built from the host resource, so it always uses https.
     */
    override val websiteUrl = "https://${context.getString(R.string.website_host)}"
    override val storeUrl = "https://play.google.com/store/apps/details?id=com.example.magazine"
    override val tenantId = "YOUR_TENANT_ID"
    /** The brand's id that session ids start with: 3 to 5 lowercase letters or digits. */
    val brandId = "brand"
    /** The app id of the contact form service. */
    val contactAppId: String? = "YOUR_CONTACT_APP_ID"

    override val brand: CategoryId.AppId = CategoryId.AppId.CESOIR_TV

    // This brand has nothing to set up before or at start.
    override fun prepare() {}

    override fun applyBrand() {}

    override fun start() {}

    /**
     * The membership test's result is discarded, so this returns nothing.
     */
    fun checkPremium() {
    //TODO check about premium ?
        DigitalAccessEntitlement.PREMIUM in emptyList<DigitalAccessEntitlement>()
    }
}
