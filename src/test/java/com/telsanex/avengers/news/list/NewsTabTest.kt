/*
 * Checks the news tab from the main screen of the start: a most-read cell opens the detail pager
 * on that block's news, a tag button opens the tag's list fed by a stubbed content API and then
 * the tag's pager, and the subscribe button opens the subscription screen until an active
 * subscription hides it. Helpers store a category's latest and most-read lists in the feed
 * database, hand that category to the tab's pager, and find cells by their shown title text. The
 * until helper polls with real sleeps and looper advances. start must run before navHost or
 * tapCell, since it sets main.
 */
package com.telsanex.avengers.news.list

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.news.detail.NewsDetailActivity
import com.telsanex.avengers.news.list.tag.NewsOfTagListFragment
import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ActiveSubscription
import unnamed.ApiContentRepository
import unnamed.AppComponent
import unnamed.DiffFragmentStateAdapter
import unnamed.DiffFragmentStateAdapter.Companion.submitList
import unnamed.FeedDatabase
import unnamed.NewsDetailActivityArgs
import unnamed.NewsDetailPaging
import unnamed.NewsOfTagViewModelFactory
import unnamed.ServiceConfig
import unnamed.SubscriptionFeature
import unnamed.SubscriptionRepository
import unnamed.TrackerRepository

/** The jobs of the news tab's cells and buttons, from the main screen of the start. */
@RunWith(RobolectricTestRunner::class)
class NewsTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val host = StartHost()
    /**
     * A getter, so each use looks the Hilt entry point up again on the application.
     */
    private val component get() = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
    /**
     * Set by start, which every test calls directly or through newsTab.
     */
    private lateinit var main: FragmentActivity

    /**
     * Tries done up to 100 times, each miss sleeping 50 ms of real time for background threads and
     * moving the main looper 100 ms; after the last try it returns without failing, so callers
     * assert the state themselves.
     */
    private fun until(done: () -> Boolean) {
        for (step in 1..100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly; null when
     * none does.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Every news built here has category c7, the Sport category's apiId below, and the same
     * publication time; the tag name and slug are set only when given.
     */
    private fun news(apiId: String, title: String, tagName: String? = null, tagSlug: String? = null) = NewsItem(
        0L, apiId, null, null, title, "c7", OffsetDateTime.of(2026, 12, 1, 0, 0, 0, 0, ZoneOffset.UTC),
        null, null, null, null, 0L, null, null, false, null, tagName, tagSlug, false,
    )

    /**
     * single() fails unless the activity holds exactly one NavHostFragment.
     */
    private fun navHost() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /** The main screen, as the start reaches it. */
    private fun start() {
        host.startProviders()
        main = host.follow(print = false) as FragmentActivity
    }

    /**
     * The news tab's page of the Sport category, whose latest and most read news the feed database
     * holds, as the news repository stores what it fetches (no server answers here).
     */
    private fun newsTab(latest: List<NewsItem>, mostRead: List<NewsItem>): View {
        start()
        // apiId c7 ties this category to the news built by news().
        val category = Category(7L, "c7", "sport", "Sport", 1, false)
        val feed = component.ratingProvider.get() as FeedDatabase
        // Latest is stored with 0 as the third argument.
        feed.updateArticles(category, true, 0, ArrayList(latest), null)
        // Most read is stored with 2 as the third argument; both lists go in as new ArrayLists.
        feed.updateArticles(category, true, 2, ArrayList(mostRead), null)
        val tab = navHost().childFragmentManager.primaryNavigationFragment!!
        (host.find(tab.requireView(), ViewPager2::class.java)!!.adapter as DiffFragmentStateAdapter).submitList(listOf(category))
        // The most read block is the list's last; the list scrolls down to it.
        until {
            // Scrolling each round to the last position lets the list bind its lower blocks as
            // their data arrives.
            host.find(tab.requireView(), RecyclerEmptyView::class.java)?.run { scrollToPosition(adapter!!.itemCount - 1) }
            // Waiting on the most read's last title means both lists have been read and bound.
            withText(tab.requireView(), mostRead.last().title!!) != null
        }
        return tab.requireView()
    }

    /** Taps the news cell that shows [title], or the view [id] in that cell. */
    private fun tapCell(root: View, title: String, id: Int? = null) {
        // A list longer than the screen scrolls until the cell shows.
        host.find(root, RecyclerEmptyView::class.java)?.let { list ->
            for (position in 0 until list.adapter!!.itemCount) {
                // Stops once the title shows; otherwise scrolls one position further and runs the
                // looper so the list lays out the new cell.
                if (withText(root, title) != null) break
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Fails here if no shown view has that title after the scroll.
        val titleView = withText(root, title)!!
        // Walks up to the nearest RecyclerView ancestor, the list that owns the cell, which may be
        // nested inside a block rather than the page's list.
        val list = generateSequence(titleView.parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        // The direct child of that list holding the title; clicking it, or the view id inside it,
        // runs the cell's own click handling.
        val cell = list.findContainingItemView(titleView)!!
        (if (id == null) cell else cell.findViewById<View>(id)).performClick()
    }

    @Test
    fun aMostReadNewsOfTheTabOpensTheDetailScreenOnItAmongTheMostRead() {
        // Latest holds n1, most read holds n2 then n3.
        val root = newsTab(
            listOf(news("n1", "Le match du soir")),
            listOf(news("n2", "Le transfert de l'été"), news("n3", "Le classement")),
        )

        // The title of n3, the second most-read news.
        tapCell(root, "Le classement")

        // Robolectric records the started activity rather than launching it, so the test builds
        // the detail from this intent.
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        // The detail's pager lists the most read news and opens on the tapped one.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val paging = detail.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!
        val pager = host.find(paging.requireView(), ViewPager2::class.java)!!
        // The apiId of the shown page, or null while the adapter has no item at that index.
        fun shown() = (pager.adapter as NewsDetailPaging).items.getOrNull(pager.currentItem)?.apiId
        until { shown() == "n3" }
        // The pager holds the most read, not the latest n1, and opens at index 1.
        assertEquals(listOf("n2", "n3"), (pager.adapter as NewsDetailPaging).items.map { it.apiId })
        assertEquals("n3", shown())
    }

    @Test
    fun aNewsTagListsTheTagsNewsFromTheContentApiAndItsNewsOpensTheTagsPager() {
        // The content API answers the tag's news, through the program's repositories.
        val sent = mutableListOf<Request>()
        // One edge: article n9, tagged with slug football.
        val answer = """{"data":{"newsList":{"edges":[{"__typename":"ArticleEdge","cursor":"c1","item":{"__typename":"Article",
            "id":"n9","title":"Le derby","publishedAt":"2026-12-02T10:00:00Z",
            "tags":[{"__typename":"Tag","id":"t1","title":"Football","slug":"football"}]}}]}}}"""
        // Records each request and answers it with the JSON above and status 200, so no network is
        // used.
        val answering = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // n1 carries the Football tag, so its cell has a tag button to tap.
        val root = newsTab(listOf(news("n1", "Le match du soir", "Football", "football")), listOf(news("n2", "Le classement")))
        val graph = component
        // Registered before the tap, so the tag list gets a factory built on the stubbed client
        // when it attaches, before it needs its view model; false leaves out fragments nested
        // deeper.
        navHost().childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is NewsOfTagListFragment) f.viewModelFactory = NewsOfTagViewModelFactory(TrackerRepository(
                    graph.sessionProvider.get() as ServiceConfig,
                    ApiContentRepository(app, answering, graph.appStateStore.contentConfig),
                    graph.appStateStore.trackerConfig,
                ))
            }
        }, false)

        // Taps the cell's categoryBtn rather than the cell itself.
        tapCell(root, "Le match du soir", R.id.categoryBtn)
        until { navHost().childFragmentManager.primaryNavigationFragment is NewsOfTagListFragment }

        val list = navHost().childFragmentManager.primaryNavigationFragment!!
        assertTrue(list is NewsOfTagListFragment)
        until { withText(list.requireView(), "Le derby") != null }
        // single() requires exactly one request, and its variables parameter must hold the slug as
        // a quoted JSON string.
        assertTrue(sent.single().url.queryParameter("variables")!!.contains("\"football\""))
        assertNotNull(withText(list.requireView(), "Le derby"))

        tapCell(list.requireView(), "Le derby")
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        // The detail's arguments carry the tag and open on n9, the news the API answered.
        val args = NewsDetailActivityArgs.fromBundle(intent.extras!!)
        assertEquals("football", args.tag?.slug)
        assertEquals("n9", args.firstItem?.apiId)
    }

    @Test
    fun theSubscribeButtonOpensTheSubscriptionUntilASubscriptionIsActive() {
        start()
        val button = main.findViewById<MaterialButton>(R.id.subscribeBtn)
        assertTrue(button.isShown)

        button.performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)
        // The intent names the placement HOME_HEADER.
        assertEquals("HOME_HEADER", intent.getStringExtra("placementId"))

        // The account's subscriptions, once fetched, grant an active subscription.
        runBlocking {
            (component.retrofitProvider.get() as SubscriptionRepository)
                .emitSubscriptionState(FlowCollector {}, ActiveSubscription(listOf(SubscriptionFeature.PAID_CONTENT)))
        }
        // Once the repository emits an active subscription with paid content, the button must stop
        // showing; the check is polled because the change reaches the view later.
        until { !button.isShown }
        assertTrue(!button.isShown)
    }
}
