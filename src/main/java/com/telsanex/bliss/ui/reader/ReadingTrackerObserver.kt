package com.telsanex.bliss.ui.reader

import androidx.lifecycle.LifecycleOwner
import unnamed.ReadingTracker
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Starts reading tracking when the owner resumes and stops it when the owner pauses.
 */
class ReadingTrackerObserver(
    private val tracker: ReadingTracker
) : DefaultLifecycleObserver {

    /**
     * Tracking runs only while the owner is resumed.
     */
    override fun onResume(owner: LifecycleOwner) = tracker.startTracking()

    override fun onPause(owner: LifecycleOwner) {
        // Stops on every pause, pairing each start with one stop.
        tracker.stopTracking()
    }

}
