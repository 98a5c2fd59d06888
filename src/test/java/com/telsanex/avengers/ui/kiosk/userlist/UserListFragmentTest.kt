/*
 * Tests the user list screen, which the main screen's bottom bar opens, under Robolectric.
 * userList starts the app through StartHost, taps the bar's userList item and returns the main
 * activity together with the nav host's primary fragment. openEntry taps one of that list's
 * entries by its label and returns the single child fragment the list then shows. storeWithIssue
 * writes rows straight into the issue store's SQL driver before a screen opens, so the screens
 * read those rows. idle advances the main looper's clock, while until polls with real sleeps for
 * results produced on other threads.
 */
package com.telsanex.avengers.ui.kiosk.userlist

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.EntryPointAccessors
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.kiosk.ui.MagFragment
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import com.telsanex.avengers.ui.favorites.FavoritesFragment
import com.telsanex.avengers.news.list.favorites.NewsFavoriteFragment
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagFragment
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.android.billingclient.api.Purchase
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.data.model.news.NewsItem
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import unnamed.AppComponent
import unnamed.CommentRepository
import unnamed.DataService
import unnamed.FeedDatabase

@RunWith(RobolectricTestRunner::class)
class UserListFragmentTest {

    /**
     * The search is depth-first and returns the first TextView that is shown and whose text equals
     * the given text exactly. isShown needs the view and all its ancestors to be visible, so a
     * matching label under a hidden parent yields null.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * idleFor advances the paused main looper by two seconds and runs every task due in that
     * window, delayed posts included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The user's list (the destination MainActivityImpl names userList), opened by its item of the main screen's bottom bar. */
    private fun userList(): Pair<Activity, Fragment> {
        // The providers are started before following to the main activity, whose decor view holds
        // the bottom bar.
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false)!!
        // The bar is found by class, and clicking its menu item view with id userList selects that
        // destination.
        host.find(main.window.decorView, NavigationBarView::class.java)!!.findViewById<View>(R.id.userList).performClick()
        idle()
        // single() asserts that the main activity holds exactly one NavHostFragment.
        val navHost = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val shown = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is UserListFragment)
        return main to shown!!
    }

    /**
     * label is a string resource id, resolved in the main activity, so the entry is matched by the
     * text it displays.
     */
    private fun openEntry(label: Int): Fragment {
        val (main, list) = userList()
        withText(list.requireView(), main.getString(label))!!.performClick()
        idle()
        // single() asserts that the entry opened exactly one fragment in the list's child fragment
        // manager, and returns it.
        return list.childFragmentManager.fragments.single()
    }

    @Test
    fun theDownloadedEntryShowsTheDownloadedIssuesNoneHere() {
        val screen = openEntry(R.string.downloaded_mag)
        assertTrue(screen is DownloadedMagFragment)
        // The device's issue store holds no downloaded issue; its downloads are read off the main thread.
        val downloads = (screen as DownloadedMagFragment).viewModel.downloads
        // downloads stays null until the off-thread read posts a value, so null means not yet read
        // and an empty list means read and empty.
        until { downloads.value != null }
        val issues = screen.requireView().findViewById<RecyclerView>(android.R.id.list)
        assertTrue(issues.isShown)
        assertEquals(emptyList<Any>(), downloads.value)
        assertEquals(0, issues.adapter!!.itemCount)
        assertTrue(withText(screen.requireView(), screen.getString(R.string.no_downloaded_mag)) != null)
    }

    @Test
    fun theDownloadedListOpensInPlaceOfTheEntriesAndBackShowsThemAgain() {
        val (main, list) = userList()
        val downloaded = withText(list.requireView(), main.getString(R.string.downloaded_mag))!!
        val purchased = withText(list.requireView(), main.getString(R.string.purchased_mag))!!
        downloaded.performClick()
        idle()

        val screen = list.childFragmentManager.fragments.single() as DownloadedMagFragment
        assertTrue(screen.requireView().isShown)
        // While the child fragment is shown, both entries are hidden, so isShown is false for
        // each.
        assertFalse(downloaded.isShown || purchased.isShown)
        (main as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        // After the back press, idling lets the child fragment manager pop the entry's fragment.
        idle()
        assertTrue(downloaded.isShown && purchased.isShown)
        // The back press removes the fragment instead of hiding it, so no child is left.
        assertTrue(list.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun thePurchasedEntryShowsThePurchasedIssuesNoneHere() {
        val screen = openEntry(R.string.purchased_mag)
        assertTrue(screen is PurchasedMagFragment)
        // The store's billing stand-in reports no purchase.
        val purchased = (screen as PurchasedMagFragment).viewModel.purchasedIssues
        // The issues are looked up on the store's own thread.
        for (step in 1..50) {
            // The polling is the same as until: at most 50 rounds of 100 ms, so about five seconds
            // of real time, then the assertion below fails on a value still null.
            if (purchased.value != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Any>(), purchased.value)
        assertEquals(0, screen.requireView().findViewById<RecyclerView>(android.R.id.list).adapter!!.itemCount)
        assertTrue(withText(screen.requireView(), screen.getString(R.string.no_purchased_mag)) != null)
    }

    /** Waits on the main looper until [done], while the store's own thread answers. */
    private fun until(done: () -> Boolean) {
        // Each round sleeps on the test thread, then idle runs whatever the other thread posted to
        // the main looper. A timeout returns silently, so the caller's next assertion is what
        // reports it.
        for (step in 1..50) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The Hilt entry point is looked up again on each access.
     */
    private val component get() = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)

    /** The device's issue store, holding issue i1 of "Le Titre", sold as p1. */
    private fun storeWithIssue(downloaded: Boolean): DataService {
        // The issue store's SQL driver takes raw statements; the last execute argument is the
        // number of bound parameters.
        val store = component.eventProvider.get() as DataService
        val driver = store.issueStore.database.issueQueries.driver
        // Rows go in as brand, then title, then issue, so each row's reference (brandId, then
        // title_id) names a row already inserted.
        driver.execute(null, "INSERT INTO brand(id, name, last_modified) VALUES (?, ?, 0)", 2) { bindString(0, "b1"); bindString(1, "Marque") }
        driver.execute(null, "INSERT INTO title(id, name, brandId, last_modified) VALUES (?, ?, ?, 0)", 3) {
            bindString(0, "t1"); bindString(1, "Le Titre"); bindString(2, "b1")
        }
        // number, last_dl and last_modified are literals, and wanted_offline is bound from
        // downloaded, so true places i1 in the downloaded list.
        driver.execute(null, "INSERT INTO issue(id, title_id, number, release_date, storeProductId, wanted_offline, last_dl, last_modified) VALUES (?, ?, 3, ?, ?, ?, 1, 0)", 5) {
            bindString(0, "i1"); bindString(1, "t1"); bindString(2, "2024-01-05"); bindString(3, "p1"); bindBoolean(4, downloaded)
        }
        return store
    }

    @Test
    fun aPurchasedIssueNotOnTheDeviceStartsItsDownloadWhenTapped() {
        // With wanted_offline false, i1 is on the device's store but not downloaded.
        storeWithIssue(downloaded = false)
        val screen = openEntry(R.string.purchased_mag) as PurchasedMagFragment
        // The store reports the purchase of p1 (its billing stand-in reports none by itself).
        (component.uiProvider.get() as InAppHelper).purchases.value = listOf(Purchase("{\"productId\":\"p1\",\"purchaseState\":0}", ""))
        // The purchase JSON's productId p1 matches i1's storeProductId, so the purchased list
        // gains that one issue.
        val issues = screen.requireView().findViewById<RecyclerView>(android.R.id.list)
        until { issues.adapter!!.itemCount == 1 }
        withText(issues, "Le Titre")!!.performClick()
        idle()

        val main = screen.requireActivity()
        // The message is searched across the whole window, not only the fragment's view.
        assertTrue(withText(main.window.decorView, main.getString(R.string.mag_download_will_start)) != null)
    }

    @Test
    fun aDownloadedIssueIsDeletedFromTheDeviceOnceConfirmed() {
        val store = storeWithIssue(downloaded = true)

        val screen = openEntry(R.string.downloaded_mag) as DownloadedMagFragment
        val issues = screen.requireView().findViewById<RecyclerView>(android.R.id.list)
        until { issues.adapter!!.itemCount == 1 }
        // Once a row exists, the screen's no-downloaded text is no longer shown.
        assertTrue(withText(screen.requireView(), screen.getString(R.string.no_downloaded_mag)) == null)
        withText(issues, "Le Titre")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog's positive button starts the deletion, and the list empties once
        // it has run.
        until { issues.adapter!!.itemCount == 0 }

        // The deletion clears wantedOffline on the stored issue and keeps its row, since
        // getMagazine still returns i1.
        assertEquals(false, store.getMagazine("i1")!!.wantedOffline)
        assertEquals(0, issues.adapter!!.itemCount)
        val main = screen.requireActivity()
        assertTrue(withText(main.window.decorView, main.getString(R.string.delete_downloaded_issue_confirmed)) != null)
    }

    @Test
    fun theLastReadEntryListsTheIssueLastOpenedAndOpensItWhenTapped() {
        val store = storeWithIssue(downloaded = false)
        // The three bound values set last_seen_page to 4 and last_access to 100 on i1, which gives
        // the previously read list an entry.
        store.issueStore.database.issueQueries.driver.execute(null, "UPDATE issue SET last_seen_page = ?, last_access = ? WHERE id = ?", 3) {
            bindLong(0, 4); bindLong(1, 100); bindString(2, "i1")
        }
        val (main, list) = userList()
        val issues = list.requireView().findViewById<RecyclerView>(R.id.previouslyReadMagList)
        until { issues.adapter!!.itemCount == 1 }
        withText(issues, "Le Titre")!!.performClick()
        idle()

        val navHost = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is MagFragment)
        // The issue opens through navigation, with its id passed as the issueId argument.
        assertEquals("i1", navHost.navController.currentBackStackEntry!!.arguments!!.getString("issueId"))
    }

    @Test
    fun theBookmarksEntryOpensTheFavouritesWhoseNewsTabListsTheBookmarkedNews() {
        // A stored news, bookmarked through the news detail's toggle.
        val (main, list) = userList()
        val news = NewsItem(0, "news-7", null, null, "Les programmes de la semaine", "Télé", OffsetDateTime.parse("2026-12-14T08:00:00+01:00"),
            null, null, null, 3, 0, null, null, false, null, null, null, false)
        (component.ratingProvider.get() as FeedDatabase).saveNewsItem(news)
        // toggleBookmark is suspending, so runBlocking waits until the stored news is bookmarked
        // before the entry is tapped.
        runBlocking { (component.orientationProvider.get() as CommentRepository).toggleBookmark(news) }
        // The favourites' tabs are the news' and the magazines', so the entry names all the bookmarks.
        withText(list.requireView(), main.getString(R.string.all_bookmarked_items))!!.performClick()
        idle()

        val navHost = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val favorites = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(favorites is FavoritesFragment)
        // The entry passes its own label to the favourites as their title argument.
        assertEquals(main.getString(R.string.all_bookmarked_items), navHost.navController.currentBackStackEntry!!.arguments!!.getString("title"))
        // The favourites' single child page is the news tab, where the bookmarked news is listed.
        val page = favorites!!.childFragmentManager.fragments.single()
        assertTrue(page is NewsFavoriteFragment)
        val saved = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is read off the main thread, hence the poll before its row's title is searched.
        until { saved.adapter!!.itemCount == 1 }
        assertTrue(withText(saved, "Les programmes de la semaine") != null)
    }
}
