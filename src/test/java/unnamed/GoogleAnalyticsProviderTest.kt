/*
 * Checks that GoogleAnalyticsProvider can be enabled and disabled from a background thread and
 * still adds, then removes, exactly one observer on the process lifecycle. Each call runs in a
 * joined worker thread that records any exception. The main looper is then idled so that work
 * posted to the main thread is done before the observer count is compared.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleAnalyticsProviderTest {

    @Test
    fun aConsentGivenOrWithdrawnOffTheMainThreadStartsOrStopsTheLifecycleObserverOnTheMainThread() {
        val provider = GoogleAnalyticsProvider(RuntimeEnvironment.getApplication(), null)
        // LifecycleRegistry exposes the observer count and accepts observers only on the main
        // thread. Adding one straight from the worker thread would throw, and the captured failure
        // would then be non-null.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = lifecycle.observerCount
        var failure: Throwable? = null
        thread { failure = runCatching { provider.enable() }.exceptionOrNull() }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(failure)
        val observing = lifecycle.observerCount
        assertEquals(before + 1, observing)

        thread { failure = runCatching { provider.disable() }.exceptionOrNull() }.join()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(failure)
        assertEquals(observing - 1, lifecycle.observerCount)
    }
}
