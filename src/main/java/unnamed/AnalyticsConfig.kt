package unnamed

import android.app.Application

/**
 * What the analytics layer is started with: the application, the consent it follows, and the
 * trackers it feeds (analytics providers, and extra consent-driven ones such as Batch).
 */
class AnalyticsConfig {
    lateinit var consentReader: ConsentReader
    lateinit var application: Application
    var analyticsProviders: List<*> = emptyList<Any?>()
    var extraProviders: List<*> = emptyList<Any?>()
    var debugEnabled: Boolean = false
}
