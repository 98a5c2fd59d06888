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
    fun anArticleOpenedByItsIdShowsItsLoadingStateWhileNoServerAnswers() {
        StartHost().startProviders()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NewsDetailActivity::class.java).putExtras(NewsDetailActivityArgs(id = "42").toBundle())
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is NewsDetailFragment)
        val loading = shown!!.requireView().findViewById<View>(R.id.loadingLayout)
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(app.getString(R.string.loading_news_detail_in_progress),
            loading.findViewById<TextView>(R.id.messageTV).text.toString())
    }
}
