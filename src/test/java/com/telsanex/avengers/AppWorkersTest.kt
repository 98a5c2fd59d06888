package com.telsanex.avengers

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppComponent
import unnamed.BookmarkWorkScheduler
import unnamed.ClientInfo
import unnamed.PageOrigin
import unnamed.ReaderEventQueue
import unnamed.ReaderTrackerImpl

/** The workers that the app schedules, built by the app's own WorkManager configuration. */
@RunWith(RobolectricTestRunner::class)
class AppWorkersTest {

    private val app = RuntimeEnvironment.getApplication() as KioskApplication
    private val component = app.generatedComponent() as AppComponent
    private val workManager get() = WorkManager.getInstance(app)

    @Before
    fun setUp() {
        // The app's configuration, on the test's executor and driver.
        val configuration = Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor())
            .build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app as Context, configuration)
    }

    @Test
    fun theBookmarkSyncRunsToSuccessOnceOnline() {
        (component.feedProvider.get() as BookmarkWorkScheduler).enqueueSyncBookmarks()
        val work = workManager.getWorkInfosForUniqueWork("NOW").get().single()

        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        val done = runBlocking { workManager.getWorkInfoByIdFlow(work.id).first { it!!.state.isFinished }!! }
        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
    }

    @Test
    fun theReadingTrackingWorkRunsToSuccessOnceOnline() {
        val tracker = ReaderTrackerImpl(app, ClientInfo(), "issue-1", component.connectivityProvider.get() as ReaderEventQueue, PageOrigin.ISSUE)
        // Under a second of reading: no event to send, but the upload work is scheduled.
        tracker.pendingDuration = 500
        tracker.flushPendingEvent()
        val work = workManager.getWorkInfosForUniqueWork("UserTrackingWorker").get().single()

        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setPeriodDelayMet(work.id)
        driver.setAllConstraintsMet(work.id)

        // A periodic work is enqueued again for its next period once a run ends; a retry would
        // count the attempt.
        val next = runBlocking {
            workManager.getWorkInfoByIdFlow(work.id).first {
                it!!.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.nextScheduleTimeMillis != work.nextScheduleTimeMillis)
            }!!
        }
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
        assertEquals(0, next.runAttemptCount)
    }
}
