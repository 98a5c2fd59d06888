/*
 * Tests the main screen's slideshow tab and its slideshow screen. In the first test, an OkHttp
 * interceptor answers the content API from canned JSON chosen by operation name and records the
 * variables of each query. answerContent puts that repository into each slideshow fragment as the
 * fragment attaches, so it must be registered before the activity is set up. Compose content is
 * found through the semantics nodes of each shown ComposeView. waitFor advances the main looper
 * while background loads run. The other tests cover restoring the tab from saved state, loading a
 * slide's picture, and keeping a single slideshow fragment when the activity is recreated.
 */
package com.telsanex.avengers.slideshow

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.category.CategoryViewModel
import com.telsanex.avengers.slideshow.section.CategoryListFragment
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import servers.ServersRunner
import unnamed.ApiContentRepository
import unnamed.AppComponent
import unnamed.AppGraph
import unnamed.CategoryLoader
import unnamed.CategorySlideshowFactory
import unnamed.ConnectionChecker
import unnamed.RetainedGraph
import unnamed.ScreenComponent
import unnamed.ServiceConfig
import unnamed.ShareHelper
import unnamed.SlideshowListFragment

/** The slideshow tab; the servers of stubs/servers run (the first test answers the content API itself). */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SlideshowTabTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Hilt entry point to the app's component. Its providers and appStateStore are used directly
     * and as the delegate of the overriding AppGraph.
     */
    private val graph = EntryPointAccessors.fromApplication(app, AppComponent::class.java)

    /** The variables of each query that the content API was asked, by operation. */
    private val asked = mutableListOf<Pair<String, String?>>()

    /**
     * Home lists two categories. The tab assertion expects only Sport after the home page, because
     * c-culture is excluded by the slideshow setup.
     */
    private val home = """{"data":{"home":{"__typename":"Category","id":"home-1","title":"Accueil","slug":"accueil","url":null,"extra":[],
        "items":[{"__typename":"Category","id":"c-sport","title":"Sport","slug":"sport","url":null},
        {"__typename":"Category","id":"c-culture","title":"Culture","slug":"culture","url":null}]}}}"""
    /**
     * One top story, s-1, whose title is the text of the row tapped in the first test.
     */
    private val topStories = """{"data":{"topStories":{"items":[{"node":{"id":"s-1","title":"Les photos du match"}}]}}}"""
    /**
     * Two Slideshow entries in content, so two page swipes reach the recommendations. The one
     * related item, s-2, is the recommendation that is opened.
     */
    private val slideshow = """{"data":{"slideshow":{"__typename":"Article","id":"s-1","title":"Les photos du match","publishedAt":null,
        "categories":[],"slideshow":null,"info":{"total":2},"url":null,
        "content":[{"__typename":"Slideshow","title":"Un","url":null,"credit":null,"media":null},
        {"__typename":"Slideshow","title":"Deux","url":null,"credit":null,"media":null}],
        "relatedContent":{"total":1,"edges":[{"item":{"__typename":"Article","id":"s-2","title":"Les buts de la saison",
        "publishedAt":null,"categories":null,"slideshow":null,"info":{"total":8}}}]}}}}"""

    /** The content API, answered through the program's Apollo client without leaving the process. */
    private val repository = ApiContentRepository(app, OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url
        // The operation name is read from the request URL's query; `!!` throws if a request does
        // not carry it.
        val operation = url.queryParameter("operationName")!!
        // Keeps the raw variables JSON, which may be null, for the assertions on TopStories and
        // SlideshowDetail.
        asked += operation to url.queryParameter("variables")
        // Any other operation gets {"data":null}.
        val body = when (operation) {
            "MobileHome" -> home
            "TopStories" -> topStories
            "SlideshowDetail" -> slideshow
            else -> """{"data":null}"""
        }
        // The chain is never proceeded, so every answer is built in the process and no request
        // reaches the network.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build(), graph.appStateStore.contentConfig)

    /** Each slideshow screen of [activity] gets the program's repositories with the answering client. */
    private fun answerContent(activity: FragmentActivity) {
        // Registered recursively, so fragments in child fragment managers are covered too.
        // Fragments attach while the activity is set up, which is why this must run first.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // One object serves as both factory and retained graph, returning itself as
                // retainedGraph. Its appGraph delegates every member to `graph` except
                // apiStoreProvider.
                if (f is SlideshowListFragment) f.viewModelFactory = object : CategorySlideshowFactory, RetainedGraph {
                    override val retainedGraph get() = this
                    override val appGraph = object : AppGraph by graph {
                        // Every get returns the same answering repository, so each query of these
                        // screens is recorded in `asked`.
                        override val apiStoreProvider = Provider<unnamed.ContentRepository> { repository }
                    }
                }
                // The same pattern for SlideshowFragment: parent and singleton are the object
                // itself, and contentRepositoryProvider wraps the answering repository in a
                // ShareHelper.
                if (f is SlideshowFragment) f.slideViewModelFactory = object : ScreenComponent, ScreenComponent.Parent, ScreenComponent.Singleton {
                    override val parent get() = this
                    override val singleton get() = this
                    override val contentRepositoryProvider = Provider { ShareHelper(repository) }
                }
            }
        }, true)
    }

    /** The Compose nodes that [root] shows, found by their text. */
    private fun node(root: View, text: String): SemanticsNode? = composeViews(root).flatMap {
        ((it.getChildAt(0) ?: return@flatMap emptyList()) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
    }.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * Collects shown ComposeViews depth-first and does not descend into a ComposeView. `node` then
     * reads each one's first child as its RootForTest, and skips a ComposeView that has no child
     * yet.
     */
    private fun composeViews(view: View): List<ComposeView> = when (view) {
        is ComposeView -> if (view.isShown) listOf(view) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main thread until [done], while the program's background work goes on. */
    private fun <T : Any> waitFor(done: () -> T?): T {
        // Each round moves the main looper 50 ms, checks `done`, then sleeps 20 ms of real time
        // for background work. That makes up to 200 rounds, about 10 s of looper time. The final
        // check's `!!` throws if the state was never reached.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            Thread.sleep(20)
        }
        return done()!!
    }

    @Test
    fun eachCategorysPageListsItsSlideshowsUnderItsNameAndARowOpensTheSlideshowWhichSwipesToItsRecommendations() {
        StartHost().startProviders()
        // The loader reads categories through the answering repository, so the tabs come from the
        // canned home.
        val loader = CategoryLoader(graph.sessionProvider.get() as ServiceConfig, repository, graph.appStateStore.categoryConfig)
        // The brand's slideshow setup leaves culture out of the slideshow tab.
        graph.appStateStore.slideshowConfig = object : unnamed.ExcludingSlideshowSetup {
            // Only c-culture is excluded, leaving the home page and Sport as tabs.
            override val excludedCategoryIds = listOf("c-culture")
        }
        // buildActivity does not run the lifecycle yet, so the activity's ViewModelStore and
        // fragment callbacks can be set before setup.
        val controller = Robolectric.buildActivity(MainActivityImpl::class.java)
        // The activity's shared category model loads through that repository.
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            // Requesting the model here stores it in the activity's ViewModelStore. Later lookups
            // of CategoryViewModel in that store then find this instance instead of creating one.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                CategoryViewModel(loader, graph.billingProvider.get() as ConnectionChecker) as T
        })[CategoryViewModel::class.java]
        answerContent(controller.get())
        val main = controller.setup().get()
        // Selecting the menu id switches the bottom bar, and with it the nav host, to the
        // slideshow graph.
        StartHost().find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_slideshow
        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        // The row appears only after the categories and the home page's top stories have loaded.
        val row = waitFor { node(main.window.decorView, "Les photos du match") }
        val tab = navHost.childFragmentManager.primaryNavigationFragment as CategoryListFragment
        assertEquals(listOf(app.getString(R.string.home_label), "Sport"), (0 until tab.binding.tabLayout.tabCount).map { tab.binding.tabLayout.getTabAt(it)!!.text })
        // The home page asks the top stories of no category.
        assertFalse(JSONObject(asked.first { it.first == "TopStories" }.second!!).has("categoryId"))

        // Runs the node's semantics click action directly, in place of a touch.
        row.config[SemanticsActions.OnClick].action!!()
        // Robolectric only records the started intent; the slideshow screen is built from it
        // below.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SlideshowActivity::class.java.name, opened.component!!.className)
        assertEquals("s-1", opened.getStringExtra("id"))

        val screen = Robolectric.buildActivity(SlideshowActivity::class.java, opened)
        // answerContent again, since this activity has its own fragment manager.
        answerContent(screen.get())
        val slideshowScreen = screen.setup().get()
        // Once the slideshow has loaded: two slides, then the recommendations, a swipe each.
        repeat(2) {
            // Finds the node that can still scroll right, its range value below maxValue. With two
            // slides and a recommendations page, each of the two rounds moves one page on.
            val pager = waitFor { composeViews(slideshowScreen.window.decorView).flatMap { (it.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.let { it.value() < it.maxValue() } == true } }
            pager.config[SemanticsActions.PageRight].action!!()
            // The page settles.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val recommendation = waitFor { node(slideshowScreen.window.decorView, "Les buts de la saison") }
        // The last detail query asked for s-1, the id in the tapped row's intent.
        assertEquals("s-1", JSONObject(asked.last { it.first == "SlideshowDetail" }.second!!).getJSONObject("where").getJSONObject("id").getString("eq"))

        recommendation.config[SemanticsActions.OnClick].action!!()
        val next: Intent = shadowOf(slideshowScreen).nextStartedActivity
        assertEquals(SlideshowActivity::class.java.name, next.component!!.className)
        // The recommendation opens another slideshow screen, for s-2.
        assertEquals("s-2", next.getStringExtra("id"))
    }

    @Test
    fun theSlideshowTabComesBackWhenTheProcessRestoresTheMainScreen() {
        StartHost().startProviders()
        // No answerContent: this activity uses the program's own repositories.
        val first = Robolectric.buildActivity(MainActivityImpl::class.java).setup()
        StartHost().find(first.get().window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_slideshow
        shadowOf(Looper.getMainLooper()).idle()
        val saved = android.os.Bundle()
        // The state is saved before teardown, and the next activity is built from this bundle
        // alone.
        first.saveInstanceState(saved).pause().stop().destroy()

        // A new activity, with a new view model store, from the saved state alone.
        val main = Robolectric.buildActivity(MainActivityImpl::class.java).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The restored nav host's primary destination is again the slideshow tab's screen.
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is CategoryListFragment)
    }

    @Test
    fun aSlideshowOfTheTabShowsItsSlidesPictureFromTheContentsImageHost() {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false)!!
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_slideshow
        // With no interceptor here, this row's title comes from the content that the runner's
        // servers answer.
        waitFor { node(main.window.decorView, "Les téléfilms de Noël de l'année") }.config[SemanticsActions.OnClick].action!!()
        val screen = Robolectric.buildActivity(SlideshowActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The first slide's picture, as the image host answers it.
        val picture = waitFor { composeViews(screen.window.decorView).firstNotNullOfOrNull { host.find(it, ImageView::class.java) }?.drawable }
        // A BitmapDrawable on the first slide's ImageView means a decoded picture was set.
        assertTrue(picture is BitmapDrawable)
    }

    @Test
    fun aSlideshowScreenTurnedShowsItsSlideshowOnce() {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false)!!
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_slideshow
        waitFor { node(main.window.decorView, "Les téléfilms de Noël de l'année") }.config[SemanticsActions.OnClick].action!!()
        val screen = Robolectric.buildActivity(SlideshowActivity::class.java, shadowOf(main).nextStartedActivity).setup()

        // Turning the screen recreates the activity over the fragments its fragment manager restores.
        val turned = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one SlideshowFragment: the recreated activity does not add a second one over the
        // fragment that its fragment manager restored.
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is SlideshowFragment })
    }
}
