/*
 * Opens the news detail screen under Robolectric and checks what it shows and what it starts.
 * open() builds a TrackerRepository over an ApiContentRepository whose OkHttp interceptor records
 * each request and answers it in-process from answer(), chosen by the request's GraphQL variables.
 * A fragment lifecycle callback then creates NewsDetailViewModel with that repository as soon as
 * the NewsDetailFragment is created. Before returning, open() waits for the article to load. The
 * first test skips open() and uses the default graph, so its fetch fails and the error message is
 * checked instead.
 */
package com.telsanex.avengers.news.detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import unnamed.ApiContentRepository
import unnamed.AppComponent
import unnamed.FeedDatabase
import unnamed.NewsDetailActivityArgs
import unnamed.NewsDetailViewModel
import unnamed.ServiceConfig
import unnamed.TrackerRepository

@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each step sleeps 50 ms of real time for background work and advances the looper's clock by
     * 100 ms. It gives up after 100 steps without failing, leaving any failure to the caller's
     * assertions.
     */
    private fun until(done: () -> Boolean) {
        for (step in 1..100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The requests sent to the content API, newest last. */
    private val sent = mutableListOf<Request>()

    /** The content API's news detail answer for each article: a1 by its id, a2 by its path on the site. */
    private fun answer(request: Request): String {
        // The request must carry a variables query parameter, or the !! throws inside the
        // interceptor. The match is a plain substring test on the quoted id or quoted path, and
        // any other request gets a null newsDetail.
        val variables = request.url.queryParameter("variables")!!
        val article = when {
            // a1 has two authors and one video. Its body has both an HTML part and a scripts part,
            // and the HTML holds a link to the site's address for a2.
            variables.contains("\"a1\"") -> """"id":"a1","title":"Le match du soir","url":{"__typename":"Url","publicId":"1","path":"https://www.example.com/sport/le-match-du-soir-1"},
                "body":{"__typename":"ArticleBody","readingTime":3.0,"default":{"html":"<p>Le <a href=\"https://www.example.com/sport/le-derby-2\">derby</a></p>","scripts":"<script>embed()</script>"}},
                "authors":[{"__typename":"Author","id":"u1","name":"Jean Dupont"},{"__typename":"Author","id":"u2","name":"Anne Martin"}],
                "videos":[{"__typename":"Video","id":"x1","title":"Résumé","providerName":"dailymotion","caption":null}]"""
            // a2 carries only its id and title, which is all the link test reads.
            variables.contains("\"/sport/le-derby-2\"") -> """"id":"a2","title":"Le derby""""
            else -> return """{"data":{"newsDetail":null}}"""
        }
        // Both articles share the same Article envelope. The case-specific fields are spliced in
        // after publishedAt.
        return """{"data":{"newsDetail":{"__typename":"Article","publishedAt":"2026-12-01T10:00:00Z",$article}}}"""
    }

    /**
     * The news detail screen opened with [intent]; its news's view model fetches through the
     * program's repositories, from a content API that [answer]s without leaving the process.
     */
    private fun open(intent: Intent): Pair<NewsDetailActivity, NewsDetailFragment> {
        val graph = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
        // The interceptor records each request before answering it and never forwards it to the
        // network.
        val answering = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer(chain.request()).toResponseBody("application/json".toMediaType())).build()
        }.build()
        val repository = TrackerRepository(
            graph.sessionProvider.get() as ServiceConfig,
            ApiContentRepository(app, answering, graph.appStateStore.contentConfig),
            graph.appStateStore.trackerConfig,
        )
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent)
        // The callback must be registered before setup(), because setup() creates the fragments.
        // Passing true also reaches fragments nested in the NavHostFragment. Building the view
        // model in onFragmentCreated puts this instance in the fragment's ViewModelStore before
        // the fragment asks for NewsDetailViewModel itself.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                if (f is NewsDetailFragment) ViewModelProvider(f, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
                        NewsDetailViewModel(app, extras.createSavedStateHandle(), repository, graph.ratingProvider.get() as FeedDatabase) as T
                })[NewsDetailViewModel::class.java]
            }
        }, true)
        val activity = controller.setup().get()
        // The cast assumes the news graph's current destination is NewsDetailFragment.
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as NewsDetailFragment
        // getArticle becomes non-null only after the fetch through the answering client has been
        // handled.
        until { detail.getArticle() != null }
        return activity to detail
    }

    private fun byId(id: String) = Intent(app, NewsDetailActivity::class.java).putExtras(NewsDetailActivityArgs(id = id).toBundle())

    private fun text(detail: Fragment, id: Int) = detail.requireView().findViewById<TextView>(id)

    @Test
    fun anArticleOpenedByItsIdShowsItsFailedLoadWhenNoServerAnswers() {
        StartHost().startProviders()
        // This screen uses the default graph, so no answering client is installed. The article's
        // fetch goes to the configured content address.
        val intent = Intent(app, NewsDetailActivity::class.java).putExtras(NewsDetailActivityArgs(id = "42").toBundle())
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        // Five seconds on the looper's clock let the screen start its load before the polling
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is NewsDetailFragment)
        val loading = shown!!.requireView().findViewById<View>(R.id.loadingLayout)
        val message = loading.findViewById<TextView>(R.id.messageTV)
        // The content API's address answers nothing here: the article's fetch fails, off the main
        // thread, and the loading layout tells it.
        val failed = app.getString(R.string.loading_news_detail_error)
        // This loop waits up to about ten seconds of real time for the error string, because the
        // failed fetch finishes off the main thread.
        for (step in 1..100) {
            if (message.text.toString() == failed) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(failed, message.text.toString())
    }

    @Test
    fun anArticleShowsItsAuthorsAndItsBodyWithItsScripts() {
        StartHost().startProviders()
        val (_, detail) = open(byId("a1"))

        assertEquals("Le match du soir", text(detail, R.id.newsTitleTV).text.toString())
        // The author line is "Par " followed by the authors' names, joined with a comma and a
        // space, in the order the answer lists them.
        assertEquals("Par Jean Dupont, Anne Martin", text(detail, R.id.newsAuthorTV).text.toString())
        // A body with scripts runs in the web view.
        assertTrue(detail.requireView().findViewById<View>(R.id.webView).isShown)
        // Because a1's body has scripts, the HTML goes to the web view, and the plain text view
        // stays hidden.
        assertTrue(!text(detail, R.id.bodyTextView).isShown)
    }

    @Test
    fun anArticleOpenedByItsIdIsShared() {
        StartHost().startProviders()
        val (activity, _) = open(byId("a1"))

        // Selecting the share item starts a chooser that wraps the actual share intent.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.share))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the article's title, a space, then its address. The address keeps the
        // path from the answer's url and gains a utm_medium query parameter set to app.
        val address = Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("Le match du soir "))
        assertEquals("/sport/le-match-du-soir-1", address.path)
        assertEquals("app", address.getQueryParameter("utm_medium"))
    }

    @Test
    fun aLinkInAnArticleToAnotherArticleOfTheSiteOpensItByItsPath() {
        StartHost().startProviders()
        val (activity, detail) = open(byId("a1"))
        val webView = detail.requireView().findViewById<android.webkit.WebView>(R.id.webView)
        // The request is a fake main-frame GET with a user gesture, handed straight to the web
        // view client.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://www.example.com/sport/le-derby-2")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // A true result means the web view does not load the link itself. Instead, the activity
        // starts a new intent for the linked article.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))

        val intent = shadowOf(activity).nextStartedActivity
        // The started intent opens a second detail screen through open(), with the same answering
        // client.
        val (_, linked) = open(intent)
        assertEquals("Le derby", text(linked, R.id.newsTitleTV).text.toString())
        // The second fetch looks the article up by its path, through a url equality filter, rather
        // than by an id.
        assertTrue(sent.last().url.queryParameter("variables")!!.contains("\"url\":{\"eq\":\"/sport/le-derby-2\"}"))
    }

    @Test
    fun playingAnArticlesVideoShowsItsPlayer() {
        StartHost().startProviders()
        val (_, detail) = open(byId("a1"))
        val play = detail.requireView().findViewById<View>(R.id.playVideoBtn)
        // The play button appears only once the loaded article's video is bound.
        until { play.isShown }

        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(!play.isShown)
        // Clicking play hides the button and adds a child fragment to the detail screen.
        assertTrue(detail.childFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun anArticleBackFromItsTagsListGivesItsVideoHelperBackToTheScreen() {
        StartHost().startProviders()
        val (activity, detail) = open(byId("a1"))
        // After loading a1, which has one video, the activity holds exactly one video player
        // helper.
        assertEquals(1, activity.videoPlayerHelpers.size)

        // The tag's list takes the article's view away; back in the news graph, the article gets a new view.
        detail.onTagClicked(Tag("Sport", "sport"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, detail.view)
        activity.newsNavigator!!.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // popBackStack gives the fragment a new view. The helper count staying at 1 shows the
        // helper was neither lost nor added a second time.
        assertTrue(detail.view != null)
        assertEquals(1, activity.videoPlayerHelpers.size)
    }
}
