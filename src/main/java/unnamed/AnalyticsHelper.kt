/*
 * Holds process-wide analytics state: custom properties keyed by index, registered consent
 * callbacks, and Rx subjects carrying events, screen views and provider lists. buildProperties
 * merges common, device-derived and per-call properties into one map, and optIn uses it to log
 * what a started provider would send. trackEvent wraps its arguments in EventData and emits it on
 * analyticsEvents. Consent callbacks added through addConsentSubjects get a collector on the
 * process lifecycle scope when asFlow is set, and applyConsent hands a state to all of them.
 * application must be assigned before setPushEnabled or buildProperties with a null context.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.channels.Channel
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

internal object AnalyticsHelper
{
	lateinit var application: Application

	lateinit var sdkConfig: AnalyticsConfig

	var asFlow: ConsentReader? = null

	private var initialized = false

	val consentSubjects = LinkedHashSet<ResultCallback>()

	private val propertyFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

	private val referrerFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

	private val consentFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

	private val eventFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

	private val dispatchChannel = Channel<Any?>(0)

	var sessionSignal: Job? = null

	private var resetSignal: Job? = null

	val commonProperties = LinkedHashMap<Int, EventProperty>()

	var debugMode = false

	val disposables = CompositeDisposable()

	// The tracker's streams. Providers are held as the latest list, which each stream is paired with.
	val screenViews: PublishSubject<Any> = PublishSubject.create()

	val analyticsEvents: PublishSubject<Any> = PublishSubject.create()

	val trackingEvents: PublishSubject<Any> = PublishSubject.create()

	val trackingScreenViews: PublishSubject<Any> = PublishSubject.create()

	// A BehaviorSubject replays the latest provider list to each new subscriber, unlike the
	// PublishSubjects above, which drop emissions made before subscribing.
	val analyticsProviders: BehaviorSubject<List<Any?>> = BehaviorSubject.create()

	val trackingProviders: BehaviorSubject<List<Any?>> = BehaviorSubject.create()

	@JvmStatic
	internal fun optIn(srcProvider: HitPageTarget, context: ScreenEvent?, obj: List<EventProperty>?)
	{
		// Throws ClassCastException unless the provider is a GoogleAnalyticsProvider.
		val provider = srcProvider as GoogleAnalyticsProvider
		if (provider.sessionStarted)
		{
			val contextObj = context?.contextReference()?.get()
			// With autoTrack off, per-event properties are dropped and only common and
			// device-derived ones remain.
			val properties = buildProperties(contextObj, if (!provider.autoTrack) null else obj).values.toList()
			logInfo("$srcProvider: custom props -> ${properties.joinToString("") { "[index:${it.index} | key:${it.key}] => ${it.value}, " }}")
		}
		if (srcProvider is ReferrerEvent)
		{
			context?.contextReference()?.get()?.let {
				provider.resolveCampaign(it)
			}
			logInfo("$srcProvider: campaign referrer -> ${provider.campaign}")
		}
	}

	@JvmStatic
	internal fun registerProperties(vararg obj: EventProperty)
	{
		for (item in obj)
			// A later property with the same index replaces the earlier one.
			commonProperties[item.index] = item
	}

	fun buildProperties(context: Context?, obj: List<EventProperty>?): LinkedHashMap<Int, EventProperty>
	{
		val output = LinkedHashMap<Int, EventProperty>()
		val contextObj = context ?: application

		// Later layers win on a shared index while it keeps its first position: common {8, 44}
		// plus device 44, 42, 46 gives order 8, 44, 42, 46 with the device value at 44.
		output.putAll(commonProperties)

		val temp = ArrayList<EventProperty>().let { list ->
			list.add(EventProperty(44, "appearance", (contextObj.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)).let {
				when (it)
				{
					Configuration.UI_MODE_NIGHT_YES -> "dark"
					Configuration.UI_MODE_NIGHT_NO -> "light"
					else -> "undefined"
				}
			}))
			list.add(EventProperty(42, "orientation", contextObj.isLandscape.let {
				StringUtils.toOrientationName(if (it) 1 else 2)
			}))
			list.add(EventProperty(46, "device_type", contextObj.resources.configuration.smallestScreenWidthDp.let {
				// Maps the device class to the reported device type code
				when
				{
					// Branches are tried in order, so device class 1 with a 720dp smallest width
					// skips this one and reaches the isTablet check.
					contextObj.getDeviceClass() == 1 && it < 600 -> 1
					contextObj.isTablet -> 2
					contextObj.getDeviceClass() == 4 -> 3
					contextObj.getDeviceClass() == 2 -> 4
					contextObj.getDeviceClass() == 5 -> 5
					contextObj.getDeviceClass() == 6 -> 6
					contextObj.getDeviceClass() == 3 -> 7
					contextObj.getDeviceClass() == 7 -> 8
					else -> 9
				}
			}.let { it1 ->
				StringUtils.toDeviceTypeName(it1)
			}))

			list
		}

		temp.let {
			for (item in temp)
				output[item.index] = item
		}

		// Per-call properties go last and override both earlier layers.
		obj?.let {
			for (item in obj)
				output[item.index] = item
		}

		return output
	}

	@JvmStatic
	internal fun trackEvent(eventCategory: String, eventAction: String, eventLabel: String, eventValue: String?)
	{
		EventData(eventCategory, eventAction, eventLabel, eventValue, null, null).let {
			analyticsEvents.onNext(it)
		}
	}

	@JvmStatic
	internal fun logVerbose(message: String)
	{
		// Verbose logging is disabled
	}

	@JvmStatic
	fun logInfo(message: String)
	{
		// Info logging is disabled
	}

	@JvmStatic
	internal fun logError(message: String, throwable: Throwable)
	{
		Log.e("TAG-Witness", message, throwable)
	}

	fun setPushEnabled(obj: Boolean)
	{
		// Stored as common properties, so they appear in every later buildProperties result unless
		// a per-call property reuses index 8 or 45.
		commonProperties[8] = EventProperty(8, "push_enabled", obj.toString())
		commonProperties[45] = EventProperty(45, "push_channel_notif_state", NotificationManagerWrapper(application)
			.getNotificationChannelState(application).let {
				SharedHelpers.toStatus(it)
			})
	}

	fun addConsentSubjects(obj: List<*>)
	{
		for (item in obj)
		{
			if (item is ResultCallback)
			{
				// add returns false for a subject already present, so at most one collector is
				// launched per subject; with asFlow null none is launched, and a later call will
				// not retry it.
				if (consentSubjects.add(item))
				{
					asFlow?.let {
						ProcessLifecycleOwner.get().lifecycle.coroutineScope
							.launch(block = ConsentSubjectCollector(it, item))
					}
				}
			}
		}
	}

	/** Hands a new consent state to every registered consent subject. */
	fun applyConsent(consent: ConsentData)
	{
		for (subject in consentSubjects)
			subject.onResult(consent)
	}
}
