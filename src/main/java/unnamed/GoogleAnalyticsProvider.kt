/*
 * Sends Google Analytics event and screen-view hits through a Tracker, and adds campaign
 * parameters worked out from the referrer of the screen's Activity. sendEvent and sendScreenView
 * each build a HitBuilder and put the screen fields on the tracker itself. They add custom
 * dimensions from AnalyticsHelper.buildProperties, and call resolveCampaign when the ScreenEvent
 * still yields a Context. resolveCampaign keeps state across calls in campaign, lastCheckTime and
 * needsRecheck, so its answer depends on earlier calls. enable and disable switch the library's
 * app-wide opt-out and add or remove the lifecycle observer; enable also creates the tracker on
 * first use, and until a tracker exists both send methods do nothing.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.telsanex.kiosque.tvgrandeschaines.R
import tv.zenbetix.witness.analytics.gan.GANLifecycleObserver
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.coroutineScope

class GoogleAnalyticsProvider(
    val context: Context,
    var tracker: Tracker?
) : HitPageTarget(emptyArray<String>()), ReferrerEvent {
    /**
     * Time of the latest resolveCampaign call in milliseconds; it is rewritten on every call, not
     * only when a campaign is found.
     */
    var lastCheckTime: Long = 0
    val lifecycleObserver =
        GANLifecycleObserver(this)
    val sessionStarted: Boolean = true
    /**
     * Cached campaign query string, or ReferrerEvent.noCampaign once a check found none; null
     * makes the next call look up the referrer again.
     */
    var campaign: String? = null
    val autoTrack: Boolean = true
    /**
     * Starts true so the first resolveCampaign call from an Activity reads the referrer; every
     * lookup clears it.
     */
    var needsRecheck = true

    override fun sendEvent(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        value: String?,
        holder: ScreenEvent?,
        properties: List<EventProperty>?
    ) {
        // Copied to a local so the null check smart-casts and every later use sees one instance;
        // with no tracker the event is dropped without error.
        val tracker = this.tracker
        if (tracker != null) {
            val hitBuilder = HitBuilders.HitBuilder()
            // &t selects the hit type; category, action and label below are each left out when
            // empty rather than sent as empty strings.
            hitBuilder.set("&t", "event")
            if (!TextUtils.isEmpty(eventCategory)) {
                hitBuilder.set("&ec", eventCategory)
            }

            if (!TextUtils.isEmpty(eventAction)) {
                hitBuilder.set("&ea", eventAction)
            }

            if (!TextUtils.isEmpty(eventLabel)) {
                hitBuilder.set("&el", eventLabel)
            }

            if (value != null) {
                try {
                    // The value is parsed and printed again, so "007" is sent as "7"; it must fit
                    // a signed 64-bit Long, and input such as "4.2" or " 42" throws here.
                    hitBuilder.set("&ev", java.lang.Long.toString(java.lang.Long.parseLong(value)))
                } catch (e: NumberFormatException) {
                    // valores nao numericos sao ignorados
                }
            }

            // Screen fields go on the tracker, not on the hit, so they stay set and ride along on
            // later hits from the same tracker; a null title or path is stored as an empty string.
            if (holder != null) {
                val screenName = holder.screenName
                if (screenName != null) {
                    tracker.set("&cd", screenName)
                    tracker.set("&dt", holder.title ?: "")
                    tracker.set("&dp", holder.path ?: "")
                    // Campaign parameters are added only when the event carries a named screen
                    // whose context reference still yields a Context.
                    val reference = holder.contextReference()
                    if (reference != null) {
                        val referenceContext = reference.get() as Context?
                        if (referenceContext != null) {
                            val resolvedCampaign = this.resolveCampaign(referenceContext)
                            if (resolvedCampaign != null) {
                                hitBuilder.setCampaignParamsFromUrl(resolvedCampaign)
                            }
                        }
                    }
                }
            }

            // Extra properties are set as custom dimensions "&cd<index>". They are set after
            // the standard fields, so a key that matches one of those overwrites it.
            AnalyticsHelper.buildProperties(holder?.contextReference()?.get() as Context?, properties).entries.iterator().forEach {
                val property = it.value
                val key = "&cd" + property.index
                hitBuilder.set(key, property.value)
            }
            tracker.send(hitBuilder.build())
        }
    }

    override fun sendScreenView(ctx: ScreenEvent, properties: List<EventProperty>?) {
        val tracker = this.tracker
        if (tracker != null) {
            val screenName = ctx.screenName
            // Without a screen name nothing is sent, not even the custom dimensions.
            if (screenName == null) {
                return
            }

            tracker.set("&cd", screenName)
            tracker.set("&dt", ctx.title ?: "")
            tracker.set("&dp", ctx.path ?: "")
            // The screen fields were already written to the tracker above, so this hit carries
            // them through the tracker rather than through the builder.
            val hitBuilder = HitBuilders.HitBuilder()
            hitBuilder.set("&t", "screenview")
            val reference = ctx.contextReference()
            val referenceContext = if (reference != null) reference.get() as Context? else null

            // Property dimensions are built even when the reference or its Context is null;
            // buildProperties then receives null.
            AnalyticsHelper.buildProperties(referenceContext, properties).entries.iterator().forEach {
                val property = it.value
                val key = "&cd" + property.index
                hitBuilder.set(key, property.value)
            }
            val campaignReference = ctx.contextReference()
            if (campaignReference != null) {
                val campaignContext = campaignReference.get() as Context?
                if (campaignContext != null) {
                    val resolvedCampaign = this.resolveCampaign(campaignContext)
                    if (resolvedCampaign != null) {
                        hitBuilder.setCampaignParamsFromUrl(resolvedCampaign)
                    }
                }
            }

            tracker.send(hitBuilder.build())
        }
    }

    /**
     * Returns a query string of utm parameters for the referrer, reusing the cached campaign while
     * it is fresh and no recheck is pending. Only an Activity has its referrer read through
     * ActivityCompat.getReferrer; any other context fixes the campaign to
     * ReferrerEvent.noCampaign.
     */
    fun resolveCampaign(context: Context): String? {
        val now = System.currentTimeMillis()
        // a campanha expira apos 30 minutos
        if (now - this.lastCheckTime > 1800000L) {
            this.campaign = null
        }

        this.lastCheckTime = now
        val currentCampaign = this.campaign
        var resolved: String?
        if (currentCampaign != null && !this.needsRecheck) {
            AnalyticsHelper.logVerbose("$this: " + "knowed campaign, no recheck")
            resolved = this.campaign
        } else {
            // A non-Activity context has no referrer, so noCampaign is cached and needsRecheck
            // cleared; later calls inside the window then take the cached path.
            if (context !is Activity) {
                resolved = ReferrerEvent.noCampaign
                this.campaign = resolved
                this.needsRecheck = false
                AnalyticsHelper.logVerbose("$this: " + "context is not an activity")
            } else {
                if (currentCampaign == null || this.needsRecheck) {
                    // Cleared before the lookup, so once campaign is set, later calls use the
                    // cache until it expires.
                    this.needsRecheck = false
                    val referrer = ActivityCompat.getReferrer(context)
                    // With no referrer an earlier campaign is kept; on the first check noCampaign
                    // is stored and returned.
                    if (referrer == null) {
                        if (this.campaign == null) {
                            this.campaign = ReferrerEvent.noCampaign
                            AnalyticsHelper.logVerbose("$this: " + "referrer null, first check")
                        } else {
                            AnalyticsHelper.logVerbose("$this: " + "referrer not null, campaign knowed")
                        }

                        return this.campaign
                    }

                    // The authority of an android-app referrer names the calling package: the
                    // search app counts as organic, this app itself as no campaign, and any other
                    // package as a referral with the package as source. The crawler authority
                    // yields null.
                    if ("android-app" == referrer.scheme) {
                        val authority = referrer.authority
                        if ("com.google.appcrawler" != authority) {
                            if ("com.google.android.googlequicksearchbox" == authority) {
                                // The pattern ?%s=%s&%s=%s takes the four args in order, medium
                                // first and then source.
                                resolved = Utils.formatArgs(arrayOf<Any?>("utm_medium", "organic", "utm_source", "google_app"), 4, "?%s=%s&%s=%s", "format(format, *args)")
                            } else if (context.packageName == authority) {
                                resolved = ReferrerEvent.noCampaign
                            } else {
                                resolved = Utils.formatArgs(arrayOf<Any?>("utm_medium", "referral", "utm_source", authority), 4, "?%s=%s&%s=%s", "format(format, *args)")
                            }
                        } else {
                            resolved = null
                        }
                    } else {
                        val scheme = referrer.scheme
                        // Referrers with no scheme or a non-http scheme are read as links carrying
                        // utm query parameters; http and https referrers are classified by host
                        // instead.
                        if (scheme == null || !scheme.startsWith("http", true)) {
                            // Used when utm_source or utm_medium is missing: a referral whose
                            // source is the host, or the scheme when there is no host.
                            val ifNotFound = { Utils.formatArgs(arrayOf<Any?>("utm_medium", "referral", "utm_source", referrer.host ?: referrer.scheme), 4, "?%s=%s&%s=%s", "format(format, *args)") }
                            val source = referrer.getQueryParameter("utm_source")
                            val medium = referrer.getQueryParameter("utm_medium")
                            val campaignName = referrer.getQueryParameter("utm_campaign")
                            if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(medium)) {
                                resolved = Utils.formatArgs(arrayOf<Any?>("utm_medium", medium, "utm_source", source), 4, "?%s=%s&%s=%s", "format(format, *args)")
                                if (campaignName != null && campaignName.length != 0) {
                                    resolved = resolved + "&utm_campaign=" + campaignName
                                }
                            } else {
                                resolved = ifNotFound.invoke() as String?
                            }
                        } else {
                            val host = referrer.host
                            if (host != null) {
                                if (host.startsWith("www.google.", false)) {
                                    resolved = Utils.formatArgs(arrayOf<Any?>("utm_medium", "organic", "utm_source", "google"), 4, "?%s=%s&%s=%s", "format(format, *args)")
                                } else {
                                    resolved = Utils.formatArgs(arrayOf<Any?>("utm_medium", "referral", "utm_source", host), 4, "?%s=%s&%s=%s", "format(format, *args)")
                                }
                            } else {
                                resolved = null
                            }
                        }
                    }

                    // The first resolved value is cached and returned. After that, a new value
                    // replaces the cache only when the referrer itself carries both utm_source and
                    // utm_medium, so a later untagged referral does not overwrite a tagged
                    // campaign.
                    if (resolved != null) {
                        if (this.campaign == null) {
                            this.campaign = resolved
                            AnalyticsHelper.logVerbose("$this: " + "referrer not null, first check referrer (referrer:" + referrer)
                            return resolved
                        }

                        val source = referrer.getQueryParameter("utm_source")
                        val medium = referrer.getQueryParameter("utm_medium")
                        if (source != null && source.length != 0 && medium != null && medium.length != 0) {
                            if (this.campaign != resolved) {
                                this.campaign = resolved
                                AnalyticsHelper.logVerbose("$this: " + "referrer not null, current campaign overrided")
                            } else {
                                AnalyticsHelper.logVerbose("$this: " + "referrer not null, current campaign keeped (because is same)")
                            }
                        } else {
                            AnalyticsHelper.logVerbose("$this: " + "referrer not null, current campaign keeped referrer:" + referrer)
                        }
                    }
                }
                resolved = null
            }
        }

        return resolved
    }

    /**
     * Opts the app out and stops observing the lifecycle.
     */
    override fun disable() {
        AnalyticsHelper.logVerbose("disable AnalyticsProvider " + this)
        this.consentSettings.enabled = false
        val context = this.context
        val analytics = GoogleAnalytics.getInstance(context)
        // appOptOut stops the library sending hits for the whole app; the tracker is kept, so
        // enable() can reuse it.
        analytics.appOptOut = true
        val lifecycleRegistry = ProcessLifecycleOwner.get().lifecycle
        // The consent collector runs off the main thread; the registry takes observers on it only.
        Handler(Looper.getMainLooper()).post { lifecycleRegistry.removeObserver(this.lifecycleObserver) }
    }

    override fun enable() {
        AnalyticsHelper.logVerbose("enable AnalyticsProvider " + this)
        this.consentSettings.enabled = true
        val context = this.context
        val analytics = GoogleAnalytics.getInstance(context)
        analytics.appOptOut = false
        // The tracker is created once, on the first enable(); &aip set to 1 asks for the sender's
        // IP address to be anonymized.
        if (this.tracker == null) {
            val newTracker = analytics.newTracker(context.getString(R.string.WITNESS_GAN_ID))
            newTracker.set("&aip", "1")
            newTracker.set("useSecure", "1")
            this.tracker = newTracker
        }

        // Like disable(), on the main thread: the consent collector that calls this runs off it.
        Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this.lifecycleObserver) }
    }

    /**
     * Used as the prefix of resolveCampaign's log lines, which therefore read "Google Analytics:
     * ...".
     */
    override fun toString(): String {
        return "Google Analytics"
    }
}
