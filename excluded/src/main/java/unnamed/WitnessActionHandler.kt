/*
 * Delivers analytics events to a list of trackers and logs failures, through eight shared
 * instances that differ only in kind. invoke(Any?) casts the value to the event type that belongs
 * to the kind, then loops over the event's targets. Each tracker call sits in its own try/catch,
 * so one failing tracker does not stop the rest. Odd and unknown kinds go to invoke(Throwable?),
 * which writes to Logcat.
 */
package unnamed

import android.util.Log

class WitnessActionHandler(
    @JvmField val kind: Int,
) : AbstractLambda(1), Function1<Any?, Any?> {
    // Even kinds hand an event to every enabled tracker, odd kinds log an error.
    override fun invoke(value: Any?) {
        // The kind is fixed at construction, so a value of a different event type throws
        // ClassCastException at the cast.
        when (this.kind) {
            0 -> {
                val event = value as HitPageEvent
                for (tracker in event.targets) {
                    // Disabled trackers are skipped before the try, so they get neither the hit
                    // nor a debug log line.
                    if (!tracker.config.enabled) {
                        continue
                    }
                    try {
                        // Debug mode replaces the real call: the action is logged and its
                        // properties dumped, but hitPage is never called on any tracker.
                        if (AnalyticsHelper.debugMode) {
                            val action = event.trackedContext
                            val properties = action.properties
                            AnalyticsHelper.logInfo("$tracker: ${"Hit page -> action:$action"}")
                            AnalyticsHelper.dumpProperties(tracker, action.context, properties)
                        } else {
                            val action = event.trackedContext
                            val properties = action.properties
                            tracker.hitPage(action.context, properties)
                        }
                    } catch (t: Throwable) {
                        AnalyticsHelper.logError("HitPageAction: error", t)
                    }
                }
            }
            // A null value is passed through as a null Throwable; any non-Throwable value fails
            // the cast.
            1 -> invoke(value as Throwable?)
            2 -> {
                val event = value as TrackSessionEvent
                // The activity is read once. If it is null, no tracker is called at all.
                val activity = (event.reference).get()
                if (activity != null) {
                    for (tracker in event.targets) {
                        if (!tracker.config.enabled) {
                            continue
                        }
                        try {
                            if (AnalyticsHelper.debugMode) {
                                AnalyticsHelper.logInfo("$tracker: ${"Track session"}")
                            } else {
                                tracker.trackActivitySession(activity)
                            }
                        } catch (t: Throwable) {
                            AnalyticsHelper.logError("TrackActivitySession: error", t)
                        }
                    }
                }
                // The reference is cleared whether or not get() returned an activity, so the event
                // does not keep holding it after this call.
                val item = event.reference
                item.clear()
            }
            3 -> invoke(value as Throwable?)
            4 -> {
                val event = value as TrackEvent
                // The payload fields are passed by name to trackEvent; the debug branch only logs
                // and dumps them.
                for (tracker in event.targets) {
                    if (!tracker.config.enabled) {
                        continue
                    }
                    try {
                        if (AnalyticsHelper.debugMode) {
                            val action = event.payload
                            val properties = action.properties
                            AnalyticsHelper.logInfo("$tracker: ${"Hit event -> action:$action}"}")
                            AnalyticsHelper.dumpProperties(tracker, action.context, properties)
                        } else {
                            val action = event.payload
                            val properties = action.properties
                            tracker.trackEvent(
                                category = action.category,
                                action = action.action,
                                label = action.label,
                                value = action.value,
                                context = action.context,
                                properties = properties,
                            )
                        }
                    } catch (t: Throwable) {
                        AnalyticsHelper.logError("TrackAction: error", t)
                    }
                }
            }
            5 -> invoke(value as Throwable?)
            6 -> {
                // This kind carries only an event name, so debug mode logs that name and dumps no
                // properties.
                val event = value as TrackEventPayload
                for (tracker in event.targets) {
                    if (!tracker.config.enabled) {
                        continue
                    }
                    try {
                        if (AnalyticsHelper.debugMode) {
                            val action = event.eventName
                            AnalyticsHelper.logInfo("$tracker: ${"Track event -> event:$action"}")
                        } else {
                            val action = event.eventName
                            tracker.trackEvent(action)
                        }
                    } catch (t: Throwable) {
                        AnalyticsHelper.logError("TrackEventAction: error", t)
                    }
                }
            }
            else -> invoke(value as Throwable?)
        }
    }

    /**
     * Every branch logs the same tag and message with the throwable. The kind only picks which
     * shared instance is used; it does not change the output.
     */
    fun invoke(e: Throwable?) {
        when (this.kind) {
            1 -> Log.e("TAG-Witness", "error", e)
            3 -> Log.e("TAG-Witness", "error", e)
            5 -> Log.e("TAG-Witness", "error", e)
            else -> Log.e("TAG-Witness", "error", e)
        }
    }

    /**
     * The constants come in pairs: each even-kind action handler is followed by the next odd kind,
     * which is used as its error handler.
     */
    companion object {
        @JvmField
        val HIT_PAGE_ACTION = WitnessActionHandler(0)

        @JvmField
        val HIT_PAGE_ERROR = WitnessActionHandler(1)

        @JvmField
        val TRACK_SESSION_ACTION = WitnessActionHandler(2)

        @JvmField
        val TRACK_SESSION_ERROR = WitnessActionHandler(3)

        @JvmField
        val TRACK_ACTION = WitnessActionHandler(4)

        @JvmField
        val TRACK_ACTION_ERROR = WitnessActionHandler(5)

        @JvmField
        val TRACK_EVENT_ACTION = WitnessActionHandler(6)

        /**
         * Kind 7 has no case of its own in either method and reaches the else branches, which log
         * exactly as kinds 1, 3 and 5 do.
         */
        @JvmField
        val TRACK_EVENT_ERROR = WitnessActionHandler(7)
    }
}
