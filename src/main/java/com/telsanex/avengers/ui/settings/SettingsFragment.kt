/*
 * Builds the settings screen and sends each row tap to an injected helper or to the static
 * custom-tab opener. The rows cover the notification permission, the mediation test suite, the
 * consent form, email contact and the privacy policy. The click listeners set in onViewCreated
 * read the injected fields, so injection must be done before the view is created. The permission
 * launcher is registered in the same method, before any listener can use it.
 */
package com.telsanex.avengers.ui.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.telsanex.kiosque.tvgrandeschaines.R
import javax.inject.Inject
import unnamed.AdsInitializerContract
import unnamed.ArraysUtil
import unnamed.BaseBindingFragment
import unnamed.ConsentConfig
import unnamed.ClientInfo
import unnamed.DiffItemCallback
import unnamed.DispatchingLambda2
import unnamed.FragmentSettingsBinding
import unnamed.PreferencesStore
import unnamed.PushHelper
import unnamed.StatsHelper
import unnamed.ThemeUtils

class SettingsFragment : BaseBindingFragment<FragmentSettingsBinding>() {
    override val screenData = lazy(DispatchingLambda2(9, this))

    @Inject
    lateinit var pushHelper: PushHelper
    /**
     * Assigned in onViewCreated; reading it before then throws, since it is lateinit.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<String>

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingsBinding = FragmentSettingsBinding.inflate(inflater,container,false)

    @Inject
    lateinit var trackHelper: StatsHelper


    @Inject
    lateinit var preferenceStore: PreferencesStore

    @Inject
    lateinit var debuggable: ClientInfo

    @Inject
    lateinit var consentHelper: ConsentConfig

    @Inject
    lateinit var advertProvider: AdsInitializerContract


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result callback is empty, so granting the permission does not change the checkbox
        // here.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

        with(binding) {
            // This reads the permission state once, when the view is created.
            pushSettingsCB.isChecked = pushHelper.isNotificationsAllowed(view.context)
            // The proxy view takes the tap, not the checkbox. Without permission, the tap starts
            // the request. With permission, the checkbox is set back to checked, so a tap never
            // unchecks it.
            pushSettingsProxy.setOnClickListener {
                if (!pushHelper.isNotificationsAllowed(it.context)) {
                    pushHelper.requestAuthorizationForPush(activityResultLauncher)
                } else {
                    pushSettingsCB.isChecked = true
                }

            }
            mediationTestSuite.setOnClickListener {
                advertProvider.openMediationTestSuite(it.context)
            }
            cmpTV.setOnClickListener {
                // activity is null once the fragment is detached, and the tap then does nothing.
                activity?.also{
                    DiffItemCallback.showConsent(it)
                }
            }

            contactTV.setOnClickListener {
                activity?.also{
                    ArraysUtil.openEmail(it)
                }
            }

            confidentialPolicyTV.setOnClickListener {
                // The privacy policy URL is read from the consent config at each tap.
                openInCustomTab(it.context, consentHelper.privacyPolicyUrl)
            }
        }

        // Requires the debug flag to be injected
        debuggable
    }

    companion object {
        /**
         * Opens [url] in a custom tab tinted with the theme's surface color.
         */
        @JvmStatic
        fun openInCustomTab(context: Context, url: String) {
            // One surface color tints both the toolbar and the navigation bar.
            val surfaceColor = ThemeUtils.resolveColor(R.attr.colorSurface, context.theme)
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(surfaceColor)
                .setNavigationBarColor(surfaceColor)
                .build()
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
                .setDefaultColorSchemeParams(colorSchemeParams)
                .build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

}
