/*
 * Builds a PageLoader from the app's dependency graph, using a PageLoaderContract that fails at
 * once. It then asks the loader to load around the first of three pages and checks which page
 * fetchers ended in error. Because each fetch fails immediately, one main-looper idle runs every
 * scheduled fetch to its end without network or timers. The error states therefore show exactly
 * which indices were fetched.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telsanex.avengers.StartHost
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PageLoaderTest {

    @Test
    fun thePagesAroundTheOpenedOneAreEachFetchedWhenEachAnswersAtOnce() {
        // Providers are started before the Hilt entry point is queried for the helpers that the
        // config needs.
        StartHost().startProviders()
        val graph = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
        // The issue's pages have no source to give, and say so without waiting on anything.
        val noSource = object : PageLoaderContract {
            override suspend fun resolvePage(issue: Magazine, pageInfo: PageInfo, forcePdf: Boolean): RequestSource =
                throw IllegalStateException("you must have a valid connection")
        }
        val config = RetrofitConfig(
            graph.fsHelperProvider.get(), graph.storageHelperProvider.get(), graph.okHttpClientProvider.get(),
            graph.networkInfoProvider.get(), AppDispatchers(), noSource,
        )
        val issue = Magazine("i1", "b1", "Brand", null, "t1", "Title", 12, 3, null, true, LocalDate.of(2024, 3, 1),
            0.75f, true, false, listOf("jpg"), false, 0, true, false, null, null, -1L, null, "weekly")
        val pages = (0..2).map { PageInfo(it, null, "https://pages.example/i1/$it.jpg") }
        // The loader's work runs in the process lifecycle scope, whose main dispatcher Robolectric
        // drives through the main looper.
        val loader = PageLoader(ProcessLifecycleOwner.get().lifecycleScope, config, pages, issue, false)

        // The reader opens the first page: it and the next one are fetched, one after the other.
        loader.loadPagesAround(0)
        // Drains the main looper so the chained fetches, each failing straight away, all finish
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // A fetcher whose state is a PageException was started and then failed. For opened index 0
        // the expected list is [true, true, false]: pages 0 and 1 were fetched and page 2 was not.
        // The !! assumes fetchersByIndex has an entry for every page index.
        assertEquals(listOf(true, true, false), (0..2).map { loader.fetchersByIndex[it]!!.state.value is PageException })
    }
}
