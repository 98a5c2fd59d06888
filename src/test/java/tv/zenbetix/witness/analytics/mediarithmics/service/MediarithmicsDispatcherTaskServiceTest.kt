/*
 * Checks whether the GCM task service's onRunTask hands the dispatch to the executor service,
 * depending on whether the task carries extras. Each case is judged by the returned code and by
 * the jobs pending in this application's JobScheduler. Before each test, JobIntentService's
 * process-wide enqueuer map is cleared so enqueueing binds to the current application's scheduler.
 */
package tv.zenbetix.witness.analytics.mediarithmics.service

import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.google.android.gms.gcm.TaskParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediarithmicsDispatcherTaskServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val jobScheduler = app.getSystemService(JobScheduler::class.java)

    @Before
    fun forgetEnqueuersOfEarlierTests() {
        // JobIntentService keeps one enqueuer per service for the whole process, bound to the
        // JobScheduler of the first application that used it; each test has its own application.
        val field = JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
        (field.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Builds a fresh service each call and runs a task tagged SYNC_DATA_REPEAT carrying the given
     * extras.
     */
    private fun runTask(extras: Bundle?): Int =
        Robolectric.buildService(MediarithmicsDispatcherTaskService::class.java).create().get()
            .onRunTask(TaskParams("SYNC_DATA_REPEAT", extras))

    @Test
    fun aTaskWithArgumentsHandsTheDispatchToTheExecutorService() {
        val extras = Bundle().apply { putString("ARG_DATAMART_ID", "1234") }

        assertEquals(0, runTask(extras))

        // single fails unless exactly one job is pending, and that job must target the executor
        // service.
        val job = jobScheduler.allPendingJobs.single()
        assertEquals(ComponentName(app, MediarithmicsDispatcherExecutorService::class.java), job.service)
    }

    @Test
    fun aTaskWithoutArgumentsDispatchesNothing() {
        // Missing extras still give 0, yet nothing is enqueued.
        assertEquals(0, runTask(null))
        assertTrue(jobScheduler.allPendingJobs.isEmpty())
    }
}
