package com.telsanex.avengers.news.list

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.request.ErrorResult
import coil.request.SuccessResult
import coil.result
import com.google.android.material.tabs.TabLayout
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.news.detail.NewsDetailActivity
import com.telsanex.avengers.news.list.tag.NewsOfTagListFragment
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import servers.HostServer
import servers.Servers
import servers.ServersRunner
import unnamed.NewsDetailPaging
import unnamed.NewsItemBinder
import unnamed.NewsListFragment

/** The news tab's home page, from the start, with the servers of stubs/servers. */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NewsHomeTest {

    private val host = StartHost()

    /** Runs the main looper until [done] holds, while the servers answer on their own threads. */
    private fun <T : Any> until(done: () -> T?): T {
        for (step in 1..6000) {
            done()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return checkNotNull(done()) { "the program's state did not come" }
    }

    /** The home page that the news tab shows after the start. */
    private fun home(): Pair<FragmentActivity, NewsListFragment> {
        host.startProviders()
        val main = host.follow(print = false) as FragmentActivity
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!
        return main to until { tab.childFragmentManager.fragments.filterIsInstance<NewsListFragment>().firstOrNull { it.viewModel.isHome && it.view != null } }
    }

    /** A finger's tap on [view]: down, then up at its middle. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first shown tag button of a news cell in [list], the list scrolled down to it. */
    private fun tagButton(list: RecyclerView): View? = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        (list.findViewHolderForAdapterPosition(position) as? NewsItemBinder)?.categoryButton?.takeIf { it.isShown }
    }

    @Test
    fun aTagListsCellsDontOpenThatTagAgain() {
        val (main, page) = home()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager
        // A home cell's tag button opens its tag's list.
        tap(until { tagButton(host.find(page.requireView(), RecyclerEmptyView::class.java)!!) })
        val tagList = until { tab.primaryNavigationFragment as? NewsOfTagListFragment }
        val entries = tab.backStackEntryCount

        // Its cells' tag buttons name that same tag: a tap leaves the list as it is.
        tap(until { tagList.view?.let { host.find(it, RecyclerEmptyView::class.java) }?.let { tagButton(it) } })
        assertSame(tagList, tab.primaryNavigationFragment)
        assertEquals(entries, tab.backStackEntryCount)
    }

    @Test
    fun theHomePageShowsTheBoardsPinsInItsEditoBlock() {
        val content = (HostServer.parseJson(Servers.dataFile.readText()) as Map<*, *>)["content"] as Map<*, *>
        val titles = (content["news"] as List<*>).associate { (it as Map<*, *>)["id"] to it["title"] }
        val board = (content["categories"] as List<*>).map { it as Map<*, *> }.single { it["type"] == "Home" }["tabs"] as List<*>
        val pins = ((board.single() as Map<*, *>)["news"] as List<*>).map { titles[it] }
        val (_, page) = home()

        // The top card shows the first pin, the list beside it the others.
        val edito = until { page.view?.findViewById<View>(R.id.topEditoNews)?.parent as View? }
        assertEquals(pins, until { host.texts(edito).filter { it in titles.values }.takeIf { it.size == pins.size } })
    }

    @Test
    fun aNewsCellShowsItsPictureFromTheContentsImageHost() {
        val (_, page) = home()
        // The top card, the first pin's cell, once the program's image loader has answered its picture.
        val picture = until { page.view?.findViewById<View>(R.id.topEditoNews)?.findViewById<ImageView>(R.id.newsPictureIV)?.takeIf { it.result != null } }
        assertTrue("${(picture.result as? ErrorResult)?.throwable}", picture.result is SuccessResult)
        assertTrue(picture.drawable is BitmapDrawable)
    }

    @Test
    fun aNewsTappedInTheRecentsOpensThePagerOnTheRecentsAtThatNews() {
        val (main, page) = home()
        @Suppress("UNCHECKED_CAST")
        fun news(block: Any?) = (block as List<NewsItem>?)?.takeIf { it.isNotEmpty() }
        val recent = until { news(page.viewModel.topItems.value) }
        val mostRead = until { news(page.viewModel.bottomItems.value) }
        // A news that both blocks list, at another place in the most read.
        val news = recent.first { news -> mostRead.indexOfFirst { it.apiId == news.apiId }.let { it >= 0 && it != recent.indexOf(news) } }

        // Its cell in "Récents", the block above the most read: the list scrolls down to it.
        val list = host.find(page.requireView(), RecyclerEmptyView::class.java)!!
        val cell = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (list.findViewHolderForAdapterPosition(position) as? NewsItemBinder)?.takeIf { (it.item as NewsItem).apiId == news.apiId }
        }
        cell.itemView.performClick()

        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val paging = detail.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!
        val pager = host.find(paging.requireView(), ViewPager2::class.java)!!
        // It opens on the tapped news, among the news of "Récents".
        val items = (pager.adapter as NewsDetailPaging).items
        until { items.getOrNull(pager.currentItem)?.takeIf { it.apiId == news.apiId } }
        assertEquals(recent.map { it.apiId }, items.map { it.apiId })
    }

    @Test
    fun theThirdCategoryTabShowsItsNewsWithoutTheEmptyMessage() {
        val content = (HostServer.parseJson(Servers.dataFile.readText()) as Map<*, *>)["content"] as Map<*, *>
        val groups = (content["categories"] as List<*>).map { it as Map<*, *> }.single { it["type"] == "Home" }["groups"] as List<*>
        // The tabs are the home's and its groups': the third is the second group's.
        val third = groups[1]
        val titles = (content["news"] as List<*>).map { it as Map<*, *> }.filter { it["category"] == third }.map { it["title"] }
        val (main, _) = home()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!

        // The pager detaches and attaches its pages on the way to the third.
        host.find(tab.requireView(), TabLayout::class.java)!!.getTabAt(2)!!.view.performClick()
        @Suppress("DEPRECATION")
        val page = until {
            tab.childFragmentManager.fragments.filterIsInstance<NewsListFragment>()
                .singleOrNull { it.arguments?.getParcelable<Category>("category")?.apiId == third && it.view?.let { v -> host.texts(v).any { t -> t in titles } } == true }
        }
        assertFalse(page.requireView().findViewById<View>(R.id.emptyLayout).isShown)
    }
}
