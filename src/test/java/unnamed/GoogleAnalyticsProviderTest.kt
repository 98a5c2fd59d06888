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
    fun aConsentWithdrawnOffTheMainThreadStopsTheLifecycleObserverOnTheMainThread() {
        val provider = GoogleAnalyticsProvider(RuntimeEnvironment.getApplication(), null)
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        provider.enable()
        val observing = lifecycle.observerCount

        var failure: Throwable? = null
        thread { failure = runCatching { provider.disable() }.exceptionOrNull() }.join()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(failure)
        assertEquals(observing - 1, lifecycle.observerCount)
    }
}
