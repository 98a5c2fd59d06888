package com.telsanex.avengers.slideshow

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.category.CategoryViewModel
import com.telsanex.avengers.slideshow.section.CategoryListFragment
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
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
import unnamed.DiffFragmentStateAdapter
import unnamed.ScreenComponent
import unnamed.ServiceConfig
import unnamed.ShareHelper
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class SlideshowTabTest {

    @Test
    fun theSlideshowTabShowsAPageForEachCategoryThatTheSlideshowSetupLeavesInAndEachPageAsksForItsCategorysSlideshow() {
        val host = StartHost()
        host.startProviders()
        val app = RuntimeEnvironment.getApplication()
        val graph = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
        // The content API answers, through the program's Apollo client without leaving the process,
        // the home with two groups; any other query finds nothing. It keeps the variables of each slideshow query.
        val asked = mutableListOf<String>()
        val home = """{"data":{"home":{"__typename":"Category","id":"home-1","title":"Accueil","slug":"accueil","url":null,"extra":[],
            "items":[{"__typename":"Category","id":"c-sport","title":"Sport","slug":"sport","url":null},
            {"__typename":"Category","id":"c-culture","title":"Culture","slug":"culture","url":null}]}}}"""
        val answering = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            if (url.queryParameter("operationName") == "SlideshowDetail") asked += url.queryParameter("variables")!!
            val body = if (chain.request().url.queryParameter("operationName") == "MobileHome") home else """{"data":null}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val repository = ApiContentRepository(app, answering, graph.appStateStore.contentConfig)
        val loader = CategoryLoader(graph.sessionProvider.get() as ServiceConfig, repository, graph.appStateStore.categoryConfig)
        // The brand's slideshow setup leaves culture out of the slideshow tab.
        graph.appStateStore.slideshowConfig = object : unnamed.ExcludingSlideshowSetup {
            override val excludedCategoryIds = listOf("c-culture")
        }
        val controller = Robolectric.buildActivity(MainActivityImpl::class.java)
        // The activity's shared category model loads through that repository.
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                CategoryViewModel(loader, graph.billingProvider.get() as ConnectionChecker) as T
        })[CategoryViewModel::class.java]
        val main = controller.setup().get()
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_slideshow
        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Each page gets the program's content repository as a ShareHelper (ServiceFactory kind 90); the test's holds the
        // repository that its client answers.
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f !is SlideshowFragment) return
                assertTrue(f.slideViewModelFactory.parent.singleton.contentRepositoryProvider.get() is ShareHelper)
                f.slideViewModelFactory = object : ScreenComponent, ScreenComponent.Parent, ScreenComponent.Singleton {
                    override val parent get() = this
                    override val singleton get() = this
                    override val contentRepositoryProvider = Provider { ShareHelper(repository) }
                }
            }
        }, true)

        var tab: CategoryListFragment? = null
        for (step in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            tab = navHost.childFragmentManager.primaryNavigationFragment as? CategoryListFragment
            if ((tab?.binding?.pager?.adapter?.itemCount ?: 0) > 0 && asked.isNotEmpty()) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val pages = tab!!.binding.pager.adapter as DiffFragmentStateAdapter
        assertEquals(listOf("Accueil", "Sport"), pages.asyncListDiffer.currentList.map { (it as Category).title })
        assertEquals(2, tab.binding.tabLayout.tabCount)
        // The first page, the home category's, asks the slideshow query for the article of its category's id.
        assertEquals("home-1", JSONObject(asked.first()).getJSONObject("where").getJSONObject("id").getString("eq"))
    }
}
