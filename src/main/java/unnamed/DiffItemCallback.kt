package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.EntryPointAccessors

/** The screens' consent and page-view calls. */
object DiffItemCallback {

    /**
     * Opens the consent screen (ConsentActivity) through the consent branch of
     * [CombinedResultContract], with the app's [ConsentConfig] taken from the application's
     * component.
     */
    @JvmStatic
    fun showConsent(activity: ComponentActivity) {
        val component = EntryPointAccessors.fromApplication(activity, AppComponent::class.java)
        val consentHelper = component.cookieProvider.get() as ConsentConfig
        val adsProvider = component.remoteConfigProvider.get() as AdsInitializer
        // The only consent settings the files hold: those SettingsClickListener launches with,
        // property and privacy-manager id included as they stand there.
        val config = CmpConfig(384, "YOUR_PROPERTY_NAME", 33980, "YOUR_PRIVACY_MANAGER_ID", false, true,
            consentHelper.consentId, true, false, adsProvider.manualMode, "CTV")
        // Registered outside the activity's lifecycle, so that a screen already started can launch
        // it too; it is unregistered once the consent screen answers.
        var launcher: ActivityResultLauncher<Any?>? = null
        launcher = activity.activityResultRegistry.register("ConsentHelper", CombinedResultContract(3)) {
            launcher?.unregister()
        }
        launcher.launch(config)
    }

    /** Sends the screen's page view ([TrackedScreen.screenData]) through its tracker. */
    @JvmStatic
    fun trackScreen(screen: TrackedScreen) {
        val event = screen.screenData?.value ?: return
        screen.trackingHelper.trackScreen(event as ScreenEvent)
    }
}
