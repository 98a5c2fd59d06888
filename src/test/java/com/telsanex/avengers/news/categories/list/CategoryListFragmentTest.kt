/*
 * Drives the main activity's news tab under Robolectric. The first test gives CategoryViewModel a
 * CategoryLoader over an ApiContentRepository whose OkHttp client answers every request in-process
 * with one fixed home. It then checks the tab titles and that turning the pager creates a page for
 * each category shown. The second test reports no active network, opens the activity twice, and
 * checks that each fresh screen reaches ViewEventOffline. It also checks that each screen's
 * offline event yields its content only once.
 */
package com.telsanex.avengers.news.categories.list

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.category.CategoryViewModel
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.data.model.news.Category
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiContentRepository
import unnamed.AppComponent
import unnamed.CategoryLoader
import unnamed.ConnectionChecker
import unnamed.ServiceConfig
import unnamed.ViewEventOffline

@RunWith(RobolectricTestRunner::class)
class CategoryListFragmentTest {

    @Test
    fun theNewsTabShowsTheCategoriesThatTheContentApiAnswers() {
        StartHost().startProviders()
        val app = RuntimeEnvironment.getApplication()
        val graph = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
        // The content API's home, answered through the program's Apollo client without leaving
        // the process: the home and one group of it.
        val home = """{"data":{"home":{"__typename":"Category","id":"home-1","title":"Accueil","slug":"accueil","url":null,
            "extra":[],"items":[{"__typename":"Category","id":"c7","title":"Sport","slug":"sport","url":null}]}}}"""
        // The interceptor never calls chain.proceed. Every request, whatever its URL or query,
        // gets a 200 response carrying the home JSON above.
        val answering = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(home.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val content = ApiContentRepository(app, answering, graph.appStateStore.contentConfig)
        val loader = CategoryLoader(graph.sessionProvider.get() as ServiceConfig, content, graph.appStateStore.categoryConfig)
        // The view model is requested through controller.get() before setup() creates the
        // activity's fragments. The instance built by this factory then sits in the activity's
        // ViewModelStore, and a later request for CategoryViewModel from that store returns it
        // rather than a default one.
        val controller = Robolectric.buildActivity(MainActivityImpl::class.java)
        // The activity's shared category model loads through that repository.
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                CategoryViewModel(loader, graph.billingProvider.get() as ConnectionChecker) as T
        })[CategoryViewModel::class.java]
        val main = controller.setup().get()

        // primaryNavigationFragment is the news graph's current destination, the tab screen whose
        // view holds the TabLayout.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!
        val tabs = StartHost().find(tab.requireView(), TabLayout::class.java)!!
        // The loop waits up to about ten seconds of real time, plus the same on the looper's
        // clock, because the categories are loaded off the main thread.
        for (step in 1..100) {
            if (tabs.tabCount > 0) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The first tab shows the app's own home label string, not the home's title from the JSON.
        // The single item then adds a second tab titled Sport.
        assertEquals(listOf(main.getString(R.string.home_label), "Sport"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Each page shows its own category: turning to Sport's page adds a page of Sport's next to the home's.
        StartHost().find(tab.requireView(), ViewPager2::class.java)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("DEPRECATION")
        val shown = tab.childFragmentManager.fragments.mapNotNull { it.arguments?.getParcelable<Category>("category")?.apiId }
        // The pages are listed in creation order: the home's id first, then c7.
        assertEquals(listOf("home-1", "c7"), shown)
    }

    @Test
    fun aScreenLoadedOfflineASecondTimeReportsItsOfflineStateAgain() {
        StartHost().startProviders()
        val app = RuntimeEnvironment.getApplication()
        // Setting the active network info to null makes the connectivity service report that no
        // network is connected.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The second loop iteration opens a new activity with its own ViewModelStore, so the
        // default factory builds a new CategoryViewModel. This checks that a second load also
        // reports offline.
        for (screen in 1..2) {
            val main = Robolectric.buildActivity(MainActivityImpl::class.java).setup().get()
            val loading = ViewModelProvider(main)[CategoryViewModel::class.java].loadingState
            // This loop does not sleep. Each step only advances the looper's clock by 100 ms, for
            // up to ten seconds of that clock.
            for (step in 1..100) {
                if (loading.value is ViewEventOffline) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            val state = loading.value
            assertTrue("screen $screen: $state", state is ViewEventOffline)
            // Each load's offline state is handled once, and not again by a resubscribed observer.
            assertNotNull("screen $screen", state!!.getContentIfNotHandled())
            assertNull(state.getContentIfNotHandled())
        }
    }
}
