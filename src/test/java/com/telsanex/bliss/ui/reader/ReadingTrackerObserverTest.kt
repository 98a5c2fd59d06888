/*
 * Checks that ReadingTrackerObserver, added to a hand-driven lifecycle, calls startTracking and
 * stopTracking on a recording ReadingTracker as the owner enters and leaves the resumed state.
 */
package com.telsanex.bliss.ui.reader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ReadingTracker

@RunWith(RobolectricTestRunner::class)
class ReadingTrackerObserverTest {

    @Test
    fun readingTimeIsTrackedOnlyWhileTheReaderIsInFront() {
        val calls = mutableListOf<String>()
        val tracker = object : ReadingTracker {
            override fun startTracking() { calls += "start" }
            override fun stopTracking() { calls += "stop" }
        }
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // The registry starts at INITIALIZED, so nothing is recorded until the state first reaches
        // RESUMED.
        owner.registry.addObserver(ReadingTrackerObserver(tracker))

        owner.registry.currentState = Lifecycle.State.RESUMED
        // Dropping to STARTED is a pause and must record a stop, and the final move from RESUMED
        // to DESTROYED adds exactly one more stop.
        owner.registry.currentState = Lifecycle.State.STARTED
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.currentState = Lifecycle.State.DESTROYED

        assertEquals(listOf("start", "stop", "start", "stop"), calls)
    }
}
