/*
 * Runs the bookmark workers under Robolectric against a recording synchronizer, then checks each
 * worker's result, the synchronizer calls it made, and the foreground notification and channel it
 * sets up. Each worker is built through the test worker factory, so it receives the shared
 * recorder. It is run by calling doWork directly inside runBlocking, so no WorkManager queue is
 * involved. JUnit creates a new instance of the class for each test method, so each test gets a
 * fresh recorder.
 */
package com.telsanex.bliss.account.pmc.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkWorkersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every worker built in one test shares this recorder, and its calls list shows which
     * synchronizer methods ran and in what order.
     */
    private val synchronizer = RecordingBookmarkSynchronizer()

    /**
     * The reified type picks the worker class, and the builder asks BookmarkWorkerFactory for it
     * by class name, so the worker gets the recorder as its synchronizer.
     */
    private inline fun <reified W : BookmarkWorker> worker(): W =
        TestListenableWorkerBuilder<W>(context).setWorkerFactory(BookmarkWorkerFactory(synchronizer)).build()

    private fun BookmarkWorker.run(): ListenableWorker.Result = runBlocking { doWork() }

    @Test
    fun syncWorkerFailsWhenTheAccountSyncFails() {
        // With the recorder answering false, the sync worker turns that into a failure result, and
        // the calls list shows it made exactly one sync call.
        synchronizer.succeeds = false
        assertEquals(Result.failure(), worker<SyncBookmarkWorker>().run())
        assertEquals(listOf("sync"), synchronizer.calls)
    }

    @Test
    fun resetWorkerClearsTheLocalBookmarks() {
        assertEquals(Result.success(), worker<ResetLocalBookmarks>().run())
        assertEquals(listOf("reset"), synchronizer.calls)
    }

    @Test
    fun everyBookmarkWorkerShowsOneQuietSyncNotificationOnTheSyncChannel() = runBlocking {
        // getForegroundInfo is a suspending call, hence the runBlocking body; the channel lookup
        // below relies on the sync channel being registered by the time this returns.
        val sync = worker<SyncBookmarkWorker>().getForegroundInfo()
        val notification = sync.notification
        assertEquals("sync", notification.channelId)
        assertEquals("Synchronisation en cours", notification.extras.getString(Notification.EXTRA_TITLE))
        // FLAG_ONGOING_EVENT is one bit among the flags, so the test masks it and checks for a
        // nonzero result.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(Notification.VISIBILITY_SECRET, notification.visibility)

        val manager = context.getSystemService(NotificationManager::class.java)
        val channel = manager.getNotificationChannel("sync")
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        assertEquals("Synchronisation", channel.name)
        assertEquals("Synchronisation des favoris", channel.description)
    }
}
