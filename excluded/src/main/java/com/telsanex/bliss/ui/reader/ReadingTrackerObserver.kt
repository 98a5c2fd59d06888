package com.telsanex.bliss.ui.reader

import unnamed.LifecycleHost
import unnamed.ReadingTracker
import unnamed.Trackable

/**
 * Starts reading tracking when the owner resumes and stops it when the owner pauses.
 */
class ReadingTrackerObserver(
    private val tracker: ReadingTracker
) : Trackable {

    /**
     * Tracking runs only while the owner is resumed.
     */
    override fun onResume(owner: LifecycleHost) = tracker.startTracking()

    override fun onPause(owner: LifecycleHost) {
        // Stops on every pause, pairing each start with one stop.
        tracker.stopTracking()
    }

}
