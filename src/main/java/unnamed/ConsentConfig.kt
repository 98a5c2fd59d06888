package unnamed

import android.content.Context

class ConsentConfig(val context: Context) {
    val consentId: String? = null
    /**
     * Created lazily on first access, not with the config.
     */
    val consentManager = lazy(ShowcaseSource(25, this))
}
