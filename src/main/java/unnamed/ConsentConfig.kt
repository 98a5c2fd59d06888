package unnamed

import android.content.Context
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Consent settings: the privacy URL is reread from resources on each access, and the manager is
 * built lazily.
 */
class ConsentConfig(val context: Context) {
    val consentId: String? = null
    val privacyPolicyUrl: String get() = context.getString(R.string.elisa_url_privacy)
    val consentManager = lazy(ShowcaseSource(25, this))
}
