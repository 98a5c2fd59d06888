/*
 * Sends app analytics to Crashlytics custom keys, the Batch user profile, AppsFlyer and the shared
 * AnalyticsHelper streams. The init block must run first. It configures AnalyticsHelper from the
 * config and publishes the provider lists. It then wires four combineLatest pipelines that pass
 * each screen view or event to every provider on the IO scheduler. It also registers device
 * properties and starts collecting consent changes. trackScreen and trackEvent feed those
 * pipelines, while user and page data land in the common properties and Batch.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

public class WitnessAnalyticsTracker(
    context: Context,
    witnessConfig: AnalyticsConfig,
    pushHelper: PushHelper,
) : AnalyticsTracker {

    override fun trackScreen(context: ScreenEvent) {
        // Records the last screen in crash reports, with "unknown" when the screen has no name.
        FirebaseCrashlytics.getInstance().setCustomKey("last_screen_view", context.screenName ?: "unknown")
        // Picked up by the screen-view pipeline from init and handed to every analytics provider.
        AnalyticsHelper.screenViews.onNext(TrackedContext(context, null))
    }

    override fun setUserAttribute(userAttribute: UserAttribute) {
        // A null attribute returns before a Batch editor is opened.
        val customAttributes = userAttribute.attribute ?: return
        val attributes = listOf(customAttributes)
        val batchUserEditor = Batch.User.editor()

        for (attribute in attributes) {
            // Only BooleanAttribute is written; other kinds are skipped, yet the editor is still
            // saved.
            when (attribute) {
                is BooleanAttribute -> batchUserEditor.setAttribute(attribute.key, attribute.value)
            }
        }

        batchUserEditor.save()
    }

    override fun setPageHitId(pageHitId: String) {
        // Kept under key 29, the same number as the property's own id.
        AnalyticsHelper.commonProperties.put(29, EventProperty(29, "pageHitId", pageHitId))
    }

    override fun trackContactScreen(context: Context) {
        trackScreen(ScreenEvent("contact", null, null, context))
    }

    override fun trackEvent(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        value: String?
    ) {
        // Set before forwarding, so a crash during tracking already shows this action.
        FirebaseCrashlytics.getInstance().setCustomKey("last_user_action", eventAction)
        AnalyticsHelper.trackEvent(eventCategory, eventAction, eventLabel, value)
    }

    override fun trackPrivacyScreen(context: Context) {
        trackScreen(ScreenEvent("privacy", null, null, context))
    }

    override fun trackCguScreen(context: Context) {
        trackScreen(ScreenEvent("cgu", null, null, context))
    }

    override fun trackCmpScreen(context: Context) {
        trackScreen(ScreenEvent("cmp", null, null, context))
    }

    override fun setUser(webId: String?, userId: String?, firstName: String?, isLogged: Boolean) {
        AnalyticsHelper.commonProperties.apply {
            put(11, EventProperty(11, "connected", isLogged.toString()))
            // A null webId is stored as an empty string.
            put(25, EventProperty(25, "webId", webId ?: ""))
        }

        // Logging out clears the Batch identifier and first name and marks the user as having no
        // account.
        if (!isLogged) {
            Batch.User.editor()
                .setIdentifier(null)
                .setAttribute("has_account", false)
                .removeAttribute("user_firstname")
                .save()
        } else {
            Batch.User.editor()
                .setIdentifier(userId)
                .setAttribute("has_account", true)
                .let { batchUserEditor ->
                    if (TextUtils.isEmpty(firstName)) {
                        batchUserEditor.removeAttribute("user_firstname")
                    } else {
                        batchUserEditor.setAttribute("user_firstname", firstName!!)
                    }
                }.save()
        }
    }

    override fun track(event: ReaderAction) {
        // The custom, Batch and AppsFlyer payloads are handled independently, so one action can
        // reach all three. The tuple's second item is the category and its first item the action.
        event.customEvent?.let { customEvent ->
            trackEvent(
                eventCategory = customEvent.second,
                eventAction = customEvent.first,
                eventLabel = customEvent.third,
                value = customEvent.fourth
            )
        }
        event.batchEvent?.let { batchEvent ->
            Logger.tag("TAG-Witness")
            Logger.debug(batchEvent.first, batchEvent.second, batchEvent.third)
            // The first element must be a String and the others of the cast types, or the cast
            // throws.
            trackBatchEvent(eventName = batchEvent.first as String, label = batchEvent.second as String?, data = batchEvent.third as BatchEventData?)
        }
        event.appsFlyerEvent?.let { appsFlyerEvent ->
            Logger.tag("TAG-Witness")
            Logger.debug(appsFlyerEvent.second, appsFlyerEvent.third)
            // The event is logged in debug either way, but AppsFlyer only receives it when a
            // context is present.
            appsFlyerEvent.first?.let { eventContext ->
                AppsFlyerLib
                    .getInstance()
                    .logEvent(eventContext, appsFlyerEvent.second, appsFlyerEvent.third)
            }
        }
    }

    fun trackShareEvent(entry: NewsEntry) {
        // A missing title becomes an empty label.
        trackEvent("Article", "share", entry.title ?: "", null)
    }

    public fun trackBatchEvent(eventName: String, label: String?, data: BatchEventData?) {
        Batch.User.trackEvent(eventName, label, data)
    }

    init {
        AnalyticsHelper.apply {
            application = witnessConfig.application
            sdkConfig = witnessConfig
            asFlow = witnessConfig.consentReader
            debugMode = witnessConfig.debugEnabled
            // Emptied before the four subscriptions below are added to it.
            disposables.clear()

            // Process the lazy analytics providers
            val analyticsProviderList = witnessConfig.analyticsProviders.map { (it as Lazy<*>).value }
            // Consent subjects are registered before the list is published to the pipelines.
            addConsentSubjects(analyticsProviderList)
            analyticsProviders.onNext(analyticsProviderList)

            // Process the lazy tracking providers
            val trackingProviderList = witnessConfig.extraProviders.map { (it as Lazy<*>).value }
            addConsentSubjects(trackingProviderList)
            trackingProviders.onNext(trackingProviderList)

            // Each stream is paired with its providers and handled on the background scheduler
            val scheduler = Schedulers.io()

            // combineLatest emits nothing until both an event and a provider list have arrived.
            // After that, a change on either side pairs it with the latest value of the other.
            val trackingEventStream = Observable
                .combineLatest(trackingEvents, trackingProviders) { event, providers -> event to providers }
                .subscribeOn(scheduler)
                .observeOn(scheduler)
            val trackingEventObserver = trackingEventStream.subscribe(
                { (event, providers) -> providers.forEach { it.handle(event) } },
                { error -> Logger.error(error) }
            )
            disposables.add(trackingEventObserver)

            // Screen views go to the analytics providers.
            val screenViewStream = Observable
                .combineLatest(screenViews, analyticsProviders) { screenView, providers -> screenView to providers }
                .subscribeOn(scheduler)
                .observeOn(scheduler)
            val screenViewObserver = screenViewStream.subscribe(
                { (screenView, providers) -> providers.forEach { it.handle(screenView) } },
                { error -> Logger.error(error) }
            )
            disposables.add(screenViewObserver)

            // Tracking screen views go to the tracking providers, not the analytics ones.
            val trackingScreenViewStream = Observable
                .combineLatest(trackingScreenViews, trackingProviders) { screenView, providers -> screenView to providers }
                .subscribeOn(scheduler)
                .observeOn(scheduler)
            val trackingScreenViewObserver = trackingScreenViewStream.subscribe(
                { (screenView, providers) -> providers.forEach { it.handle(screenView) } },
                { error -> Logger.error(error) }
            )
            disposables.add(trackingScreenViewObserver)

            // Analytics events go to the analytics providers.
            val analyticsEventStream = Observable
                .combineLatest(analyticsEvents, analyticsProviders) { event, providers -> event to providers }
                .subscribeOn(scheduler)
                .observeOn(scheduler)
            val analyticsEventObserver = analyticsEventStream.subscribe(
                { (event, providers) -> providers.forEach { it.handle(event) } },
                { error -> Logger.error(error) }
            )
            disposables.add(analyticsEventObserver)

            val accessibilityManager =
                application.getSystemService("accessibility") as? AccessibilityManager
            val accessibilityEnabled = accessibilityManager?.run {
                // Both must be on: a running service without touch exploration reports "false".
                isEnabled && isTouchExplorationEnabled
            } ?: false
            registerProperties(
                EventProperty(
                    40,
                    "accessibility_enabled",
                    accessibilityEnabled.toString()
                )
            )
            val locationEnabled =
                ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_COARSE_LOCATION") == 0
            registerProperties(
                EventProperty(
                    41,
                    "location_enabled",
                    locationEnabled.toString()
                )
            )
            val isCheapDevice = ContextUtils.isLowEndDevice(application)
            registerProperties(EventProperty(43, "cheap_device", isCheapDevice.toString()))

            // consentReader must be a ConsentManager or this cast throws; its consentFlow may be
            // null.
            val consentFlow = (witnessConfig.consentReader as ConsentManager).consentFlow
            // The previous collector is cancelled, so only the one started below applies consent.
            sessionSignal?.cancel()
            consentFlow?.let { flow ->
                sessionSignal = CoroutineScope(AppDispatchers.background).launch {
                    flow.collect { consent -> applyConsent(consent) }
                }
            }
            // The push flag reflects the notification permission at construction time only.
            setPushEnabled(pushHelper.isNotificationsAllowed(context))
        }
    }
}
