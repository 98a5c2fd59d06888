/*
 * Checks the work requests that BookmarkWorkScheduler enqueues, using WorkManager's test setup
 * with a synchronous executor. The worker factory hands the workers a
 * RecordingBookmarkSynchronizer. runOnceConnected asserts that a request is enqueued, needs a
 * connected network and has not yet called the synchronizer. It then marks the constraints met
 * through the test driver and waits up to ten seconds for a finished state. The tests cover the
 * sync request, the apply request whose failure ends as FAILED, and the replacement of a waiting
 * request in the unique slot NOW.
 */
package unnamed

import android.content.Context
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.telsanex.bliss.account.pmc.worker.BookmarkWorkerFactory
import com.telsanex.bliss.account.pmc.worker.RecordingBookmarkSynchronizer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkWorkSchedulerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val synchronizer = RecordingBookmarkSynchronizer()

    @Before
    fun setUp() {
        val configuration = Configuration.Builder()
            .setWorkerFactory(BookmarkWorkerFactory(synchronizer))
            .setExecutor(SynchronousExecutor())
            .build()
        // This runs before every WorkManager.getInstance call, so the scheduler and the test share
        // this test instance and its factory.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, configuration)
    }

    /**
     * single() fails if the tag matches no request or several, so each tag must name exactly one
     * request.
     */
    private fun workTagged(tag: String): WorkInfo = WorkManager.getInstance(context).getWorkInfosByTag(tag).get().single()

    /** Checks the request waits for a network, then lets it run and returns its final state. */
    private fun runOnceConnected(tag: String): WorkInfo.State {
        val waiting = workTagged(tag)
        assertEquals(WorkInfo.State.ENQUEUED, waiting.state)
        assertEquals(NetworkType.CONNECTED, waiting.constraints.requiredNetworkType)
        // No call yet shows that the network constraint held the worker back.
        assertTrue(synchronizer.calls.isEmpty())

        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(waiting.id)
        // The bookmark workers are coroutine workers, which finish on their own dispatcher.
        return runBlocking {
            withTimeout(10_000) {
                // Waits on the flow for the first finished state, which is SUCCEEDED, FAILED or
                // CANCELLED, instead of reading the state once.
                WorkManager.getInstance(context).getWorkInfoByIdFlow(waiting.id).first { it!!.state.isFinished }!!.state
            }
        }
    }

    @Test
    fun bookmarkSyncRunsTheSyncWorkerOnceOnline() {
        BookmarkWorkScheduler(context).enqueueSyncBookmarks()

        assertEquals(WorkInfo.State.SUCCEEDED, runOnceConnected("PMC_Bookmark_Synchronizer"))
        assertEquals(listOf("sync"), synchronizer.calls)
    }

    @Test
    fun localBookmarkStateIsAppliedOnceOnlineAndAFailureEndsTheWork() {
        // Set before enqueuing so the worker meets a failing synchronizer when it runs.
        synchronizer.succeeds = false
        BookmarkWorkScheduler(context).enqueueApplyLocalBookmarkState()

        assertEquals(WorkInfo.State.FAILED, runOnceConnected("ApplyLocalBookmarkState"))
        assertEquals(listOf("apply"), synchronizer.calls)
    }

    @Test
    fun aNewerBookmarkRequestReplacesTheOneStillWaitingForANetwork() {
        BookmarkWorkScheduler(context).enqueueSyncBookmarks()
        // Both requests use the unique name NOW; the later one replaces the one still waiting, so
        // the slot holds one request and only apply is recorded.
        BookmarkWorkScheduler(context).enqueueApplyLocalBookmarkState()

        val slot = WorkManager.getInstance(context).getWorkInfosForUniqueWork("NOW").get().single()
        assertTrue("ApplyLocalBookmarkState" in slot.tags)
        assertEquals(WorkInfo.State.SUCCEEDED, runOnceConnected("ApplyLocalBookmarkState"))
        assertEquals(listOf("apply"), synchronizer.calls)
    }
}
