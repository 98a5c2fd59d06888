package com.telsanex.avengers.news.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NewsDetailActivityArgs

@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {

    @Test
    fun anArticleOpenedByItsIdShowsItsFailedLoadWhenNoServerAnswers() {
        StartHost().startProviders()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NewsDetailActivity::class.java).putExtras(NewsDetailActivityArgs(id = "42").toBundle())
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is NewsDetailFragment)
        val loading = shown!!.requireView().findViewById<View>(R.id.loadingLayout)
        val message = loading.findViewById<TextView>(R.id.messageTV)
        // The content API's address answers nothing here: the article's fetch fails, off the main
        // thread, and the loading layout tells it.
        val failed = app.getString(R.string.loading_news_detail_error)
        for (step in 1..100) {
            if (message.text.toString() == failed) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(failed, message.text.toString())
    }
}
