/*
 * Handles a tap on a settings entry according to the action code: 0 opens the contact screen, 1
 * and 2 open the same legal URL and differ only in the tracking event, and any other value
 * launches the consent dialog.
 */
package unnamed

import android.content.Intent
import android.view.View

import com.telsanex.avengers.ui.settings.SettingsFragment
import tv.zenbetix.contact.ui.ContactActivity

class SettingsClickListener(val fragment: SettingsFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                SettingsFragment.Companion
                fragment.trackingHelper.trackContactScreen(view.context)
                // Fails early when the contact form has not been injected yet
                fragment.contactForm
                val context = view.context
                val params = MapUtils.defaultParams()
                ContactConfig.extraParams.putAll(params)
                fragment.startActivity(Intent(context, ContactActivity::class.java))
            }
            1 -> {
                SettingsFragment.Companion
                // Throws ClassCastException unless fragment.appConfig is a LegalUrlActivity;
                // action 2 repeats the same cast and URL.
                SettingsFragment.openInCustomTab(view.context, (fragment.appConfig as LegalUrlActivity).getLegalUrl())
                fragment.trackingHelper.trackPrivacyScreen(view.context)
            }
            2 -> {
                SettingsFragment.Companion
                SettingsFragment.openInCustomTab(view.context, (fragment.appConfig as LegalUrlActivity).getLegalUrl())
                fragment.trackingHelper.trackCguScreen(view.context)
            }
            else -> {
                SettingsFragment.Companion
                val consentHelper = fragment.consentHelper
                // fragment.advertProvider must be an AdsInitializer or this cast throws; its
                // manualMode goes into the consent configuration.
                val key = (fragment.advertProvider as AdsInitializer).manualMode
                val launcher = fragment.consentLauncher
                val context = view.context
                // A new CmpConfig is built on every tap, so it carries the consentId that
                // consentHelper holds at that moment.
                launcher.launch(CmpConfig(384, "YOUR_PROPERTY_NAME", 33980, "YOUR_PRIVACY_MANAGER_ID", false, true, consentHelper.consentId, true, false, key, "CTV"))

                fragment.trackingHelper.trackCmpScreen(context)
            }
        }
    }
}
