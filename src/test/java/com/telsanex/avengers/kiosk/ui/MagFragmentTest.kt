package com.telsanex.avengers.kiosk.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.StoreAnswers
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import com.telsanex.avengers.kiosk.ui.favorites.FavoriteMagFragment
import com.telsanex.avengers.ui.favorites.FavoritesFragment
import com.telsanex.avengers.ui.kiosk.userlist.UserListFragment
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import servers.ServersRunner
import unnamed.AppComponent
import unnamed.AppDatabase
import unnamed.FragmentMagazineBinding
import unnamed.IssueStore
import unnamed.PagerBinding
import unnamed.ReaderPageFragment

/** The magazine screen; the servers of stubs/servers run (the tests but the last give the store's answers themselves). */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MagFragmentTest {

    private lateinit var driver: SqlDriver
    private lateinit var main: FragmentActivity
    private lateinit var navHost: NavHostFragment

    private fun issueButton(view: View, text: String): View? = when {
        view is TextView && view.id == R.id.actionButton && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { issueButton(view.getChildAt(it), text) }
        else -> null
    }

    /** The view that shows [text], or the button that it describes (an icon with its label under it). */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && (view.text.toString() == text || view.contentDescription?.toString() == text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main looper until [done], while the io dispatcher's threads work in real time. */
    private fun waitFor(done: () -> Boolean) {
        for (step in 1..1000) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val jpeg: ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /**
     * The store's answers on issue i2 of three pages, for a user who bought nothing: its preview
     * ticket, and its parution with the image of each page (on the issue files' host); and [more].
     */
    private fun storeOfThreePages(vararg more: Pair<String, Any>) = StoreAnswers(mapOf<String, Any>(
        "client/ticket/byHash/i2" to """{"token":"tk","uuid":"u-1","expireDate":"2030-03-09T10:15:30+01:00"}""",
        "client/parution/tk" to """{"hash":"i2","title":"Le Journal","titleUUID":"t1","numParution":2,"dateParution":"2026-12-08",
            "nbPages":3,"availableForSale":true,"lastUpload":"2026-12-08","assets":{"urlImages":[
            {"page":1,"urlImage":"https://cdn.example/i2/1.jpg"},{"page":2,"urlImage":"https://cdn.example/i2/2.jpg"},
            {"page":3,"urlImage":"https://cdn.example/i2/3.jpg"}]}}""",
        "/i2/1.jpg" to jpeg, "/i2/2.jpg" to jpeg, "/i2/3.jpg" to jpeg,
    ) + more)

    /**
     * The store's rights for a user whose purchase of issue i2 in the app's store it confirmed: the
     * answer to the receipts that the program sends as it starts.
     */
    private val rightToI2 = "rights/getAllRights" to """{"rights":[{"hash":"i2","title":"Le Journal","titleUUID":"t1","numParution":2,
        "dateParution":"2026-12-08","nbPages":3,"productId":"le_journal_2","authProvider":"android","availableForSale":true,
        "lastUpload":"2026-12-08"}],"signature":"s1","authorize":true}"""

    /**
     * Starts the app with two issues of a title on the device, the newest on sale in the app's store
     * (or [free]), and taps it in the kiosk tab; [store] answers the store's calls.
     */
    private fun openMagazine(store: StoreAnswers? = null, free: Boolean = false): MagFragment {
        store?.install()
        val host = StartHost()
        host.startProviders()
        val app = RuntimeEnvironment.getApplication()
        val database = EntryPointAccessors.fromApplication(app, AppComponent::class.java).resourceProvider.get() as AppDatabase
        driver = database.issueQueries.driver
        driver.execute(null, "INSERT INTO brand(id, name, last_modified) VALUES ('b1', 'Brand', 0)", 0)
        driver.execute(null, "INSERT INTO title(id, name, brandId, last_modified) VALUES ('t1', 'Le Journal', 'b1', 0)", 0)
        driver.execute(null, "INSERT INTO issue(id, title_id, number, pages, release_date, last_modified, available_for_sale, storeProductId, is_free) VALUES ('i2', 't1', 2, 40, '2026-12-08', 0, 1, 'le_journal_2', ?)", 1) { bindBoolean(0, free) }
        driver.execute(null, "INSERT INTO issue(id, title_id, number, pages, release_date, last_modified) VALUES ('i1', 't1', 1, 40, '2026-12-01', 0)", 0)

        main = host.follow(print = false)!! as FragmentActivity
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val kiosk = navHost.childFragmentManager.primaryNavigationFragment!!
        // The kiosk's titles are read off the main thread.
        waitFor { issueButton(kiosk.requireView(), "Le Journal") != null }
        issueButton(kiosk.requireView(), "Le Journal")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val shown = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is MagFragment)
        val binding = (shown as MagFragment).binding as FragmentMagazineBinding
        waitFor { binding.magTitleTV.text.isNotEmpty() }
        return shown
    }

    private fun favorite(): Boolean? = driver.executeQuery(null, "SELECT favorite FROM issue WHERE id = ?", { cursor ->
        cursor.next()
        QueryResult.Value(cursor.getBoolean(0))
    }, 1) { bindString(0, "i2") }.value

    /** The user list, opened by its item of the main screen's bottom bar. */
    private fun openUserList(): UserListFragment {
        main.findViewById<View>(R.id.userList).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return navHost.childFragmentManager.primaryNavigationFragment as UserListFragment
    }

    @Test
    fun aKioskIssueOpensTheMagazineScreenWithItsTitleAndTheOtherIssues() {
        val binding = openMagazine().binding as FragmentMagazineBinding
        assertEquals("Le Journal", binding.magTitleTV.text.toString())
        // The title's other issue is listed below it.
        assertTrue(binding.lastMagsTitleTV.isShown)
        assertEquals(1, binding.lastMagsRV.adapter!!.itemCount)
    }

    /** The magazine screen's action word, once it is [expected]: the screen reads the issue with its right off the main thread. */
    private fun action(fragment: MagFragment, expected: String): String {
        val button = (fragment.binding as FragmentMagazineBinding).actionButton
        waitFor { button.text.toString() == expected }
        return button.text.toString()
    }

    @Test
    fun theBuyButtonOffersTheIssueAndItsBuyCloses() {
        val fragment = openMagazine()
        // The paid issue that the user has no right to offers its purchase and its extract, not its
        // download or the library.
        assertEquals(main.getString(R.string.buy_magazine), action(fragment, main.getString(R.string.buy_magazine)))
        val binding = fragment.binding as FragmentMagazineBinding
        assertTrue(binding.btnMagazineReadExtract.isShown)
        assertFalse(binding.downloadAction.isShown || binding.saveAction.isShown)
        // The user taps the button by its word.
        withText(fragment.requireView(), main.getString(R.string.buy_magazine))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Le Journal", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theLibraryButtonPutsTheIssueInTheFavouritesMagazinesTab() {
        // A free issue reads without a right, and offers its download and the library.
        val fragment = openMagazine(free = true)
        assertEquals(main.getString(R.string.read_magazine), action(fragment, main.getString(R.string.read_magazine)))
        withText(fragment.requireView(), main.getString(R.string.bookmark_magazine))!!.performClick()
        waitFor { favorite() == true }
        // The screen reads the issue again, and its label tells that it is in the library.
        val label = (fragment.binding as FragmentMagazineBinding).bookmarkLabel
        waitFor { label.text.toString() == main.getString(R.string.bookmarked_magazine) }
        assertEquals(main.getString(R.string.bookmarked_magazine), label.text.toString())

        // The user list's bookmarks entry names both tabs of the favourites; the second is the magazines'.
        withText(openUserList().requireView(), main.getString(R.string.all_bookmarked_items))!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val favorites = navHost.childFragmentManager.primaryNavigationFragment as FavoritesFragment
        favorites.binding.pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val tab = favorites.childFragmentManager.fragments.filterIsInstance<FavoriteMagFragment>().single()
        val issues = tab.requireView().findViewById<RecyclerView>(android.R.id.list)
        waitFor { issues.adapter!!.itemCount == 1 }
        assertEquals(1, issues.adapter!!.itemCount)
    }

    @Test
    fun theDownloadButtonStoresThePagesAndListsTheIssueAsDownloaded() {
        // The store confirms the user's purchase of the issue: the screen reads it and offers its download.
        val fragment = openMagazine(storeOfThreePages(rightToI2))
        assertEquals(main.getString(R.string.read_magazine), action(fragment, main.getString(R.string.read_magazine)))
        withText(fragment.requireView(), main.getString(R.string.download_magazine))!!.performClick()
        // The download ends as it marks the pages that it stored as loaded.
        val loaded = {
            driver.executeQuery(null, "SELECT total(loaded) FROM issuePage WHERE issueId = ?", { cursor ->
                cursor.next()
                QueryResult.Value(cursor.getDouble(0))
            }, 1) { bindString(0, "i2") }.value
        }
        waitFor { loaded() == 3.0 }

        // The parution's pages are on the device: page 1 as the cover, the others in the hd folder.
        val files = EntryPointAccessors.fromApplication(main, AppComponent::class.java).sectionProvider.get() as IssueStore
        assertTrue(files.hasFile(files.coverPath("i2")))
        assertTrue(files.hasFile(files.getPageFile(3, true, "i2").path))
        withText(openUserList().requireView(), main.getString(R.string.downloaded_mag))!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val list = navHost.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as DownloadedMagFragment
        val issues = list.requireView().findViewById<RecyclerView>(android.R.id.list)
        waitFor { issues.adapter!!.itemCount == 1 }
        assertEquals(1, issues.adapter!!.itemCount)
    }

    /**
     * Taps the magazine screen's cover and starts the screen that it asks for: the reader, on issue i2;
     * if [resumed], the reader is only created, started and resumed, and its looper's tasks are left
     * to the caller.
     */
    private fun openReader(store: StoreAnswers, resumed: Boolean = false): ActivityController<ReaderActivity> {
        val fragment = openMagazine(store)
        (fragment.binding as FragmentMagazineBinding).magContainer.performClick()
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started?.component?.className)
        assertEquals("i2", started!!.getStringExtra("id"))
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, started)
        return if (resumed) reader.create().start().postCreate(null).resume() else reader.setup()
    }

    @Test
    fun theCoverOpensTheReaderOnTheIssuesPages() {
        val reader = openReader(storeOfThreePages()).get()
        val pager = (reader.binding as PagerBinding).readerViewPager
        waitFor { pager.adapter!!.itemCount == 3 }

        // The reader shows the pages of the parution that the store gives with the issue's ticket.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(3, (reader.binding as PagerBinding).thumbPageListRV.adapter!!.itemCount)
        assertEquals("Le Journal", reader.readerViewModel.pagerState.value!!.title)
    }

    @Test
    fun aFreeIssuesReadButtonOpensTheReaderAtItsFirstPage() {
        val fragment = openMagazine(storeOfThreePages(), free = true)
        action(fragment, main.getString(R.string.read_magazine))
        withText(fragment.requireView(), main.getString(R.string.read_magazine))!!.performClick()
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started?.component?.className)
        val binding = Robolectric.buildActivity(ReaderActivity::class.java, started).setup().get().binding as PagerBinding
        waitFor { binding.readerViewPager.adapter!!.itemCount == 3 }
        assertEquals(0, binding.readerViewPager.currentItem)
    }

    @Test
    fun theReadersPageCountReadsTheIssuesPagesOnceTheyAreShown() {
        val binding = openReader(storeOfThreePages(), resumed = true).get().binding as PagerBinding
        // The pages and their thumbnails come in on separate tasks of the main looper, in either
        // order: the tasks run one at a time, and the count is read after the one that has both in.
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..5000) {
            if (binding.readerViewPager.adapter!!.itemCount == 3 && binding.thumbPageListRV.adapter!!.itemCount == 3) break
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        assertEquals("1 / 3", binding.pageNumberIndicatorTV.text.toString())
    }

    @Test
    fun aReaderRecreatedInTheSamePageModeStaysOnItsPage() {
        val controller = openReader(storeOfThreePages(
            "client/parution/tk" to """{"hash":"i2","title":"Le Journal","titleUUID":"t1","numParution":2,"dateParution":"2026-12-08",
                "nbPages":4,"availableForSale":true,"lastUpload":"2026-12-08","assets":{"urlImages":[
                {"page":1,"urlImage":"https://cdn.example/i2/1.jpg"},{"page":2,"urlImage":"https://cdn.example/i2/2.jpg"},
                {"page":3,"urlImage":"https://cdn.example/i2/3.jpg"},{"page":4,"urlImage":"https://cdn.example/i2/4.jpg"}]}}""",
            "/i2/4.jpg" to jpeg,
        ))
        val pager = (controller.get().binding as PagerBinding).readerViewPager
        waitFor { pager.adapter!!.itemCount == 4 }
        pager.currentItem = 2
        // A change of theme or language recreates the reader, in the same page mode.
        controller.recreate()
        val again = (controller.get().binding as PagerBinding).readerViewPager
        waitFor { again.adapter!!.itemCount == 4 && again.currentItem != 0 }
        assertEquals(2, again.currentItem)
    }

    @Test
    @Config(qualifiers = "land")
    fun theReadersThumbnailsGoByTwoPagesInLandscape() {
        val thumbs = (openReader(storeOfThreePages()).get().binding as PagerBinding).thumbPageListRV.adapter!!
        waitFor { thumbs.itemCount > 0 }
        // The strip shows the pages side by side, as the reader does: pages 1 and 2, then page 3.
        assertEquals(2, thumbs.itemCount)
    }

    @Test
    fun theReadersBookmarkPutsTheIssueInTheLibrary() {
        val reader = openReader(storeOfThreePages()).get()
        val bookmark = (reader.binding as PagerBinding).bookmarkBtn
        waitFor { reader.readerViewModel.pagerState.value != null }
        bookmark.performClick()
        // The reader reads the issue again once the flag is stored, and its button shows it.
        waitFor { reader.readerViewModel.pagerState.value!!.bookmarked }

        assertEquals(true, favorite())
        assertTrue(bookmark.isChecked)
    }

    @Test
    fun theReadersBarsHideAMomentAfterItOpensAndATapOnThePageShowsThemAgain() {
        val reader = openReader(storeOfThreePages()).get()
        val binding = reader.binding as PagerBinding
        waitFor { reader.supportFragmentManager.fragments.any { it is ReaderPageFragment && it.view != null } }
        // The bars slide out two seconds after the reader opens, on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(binding.readerAppBar.isShown || binding.sheetReader.isShown)

        val page = reader.supportFragmentManager.fragments.first { it is ReaderPageFragment && it.view != null } as ReaderPageFragment
        page.onSingleTapToFullScreen(page.requireView())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(binding.readerAppBar.isShown && binding.sheetReader.isShown)
    }

    @Test
    fun aPageTurnedInTheReaderPutsTheIssueInTheLastReadEntry() {
        val controller = openReader(storeOfThreePages())
        val pager = (controller.get().binding as PagerBinding).readerViewPager
        waitFor { pager.adapter!!.itemCount == 3 }
        pager.currentItem = 1
        // The user leaves the reader for the main screen.
        controller.pause().stop()

        val issues = openUserList().requireView().findViewById<RecyclerView>(R.id.previouslyReadMagList)
        waitFor { issues.adapter!!.itemCount == 1 }
        assertEquals(1, issues.adapter!!.itemCount)
    }

    private fun stored(column: String): Long? = driver.executeQuery(null, "SELECT $column FROM issue WHERE id = ?", { cursor ->
        QueryResult.Value(if (cursor.next().value) cursor.getLong(0) else null)
    }, 1) { bindString(0, "series-hs7") }.value

    @Test
    fun aReopenedIssueKeepsItsLastPageAndTheReaderOpensThere() {
        // The store server's free issue series-hs7 (four pages), the latest of its title in the kiosk.
        val host = StartHost()
        host.startProviders()
        main = host.follow(print = false)!! as FragmentActivity
        driver = (EntryPointAccessors.fromApplication(main, AppComponent::class.java).resourceProvider.get() as AppDatabase).issueQueries.driver
        // The catalogue is stored off the main thread after the start.
        waitFor { stored("number") != null }
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val kiosk = { navHost.childFragmentManager.primaryNavigationFragment as? KioskBrandFragment }
        waitFor { kiosk()?.view?.let { issueButton(it, "TV Grandes Chaînes Séries") } != null }
        issueButton(kiosk()!!.requireView(), "TV Grandes Chaînes Séries")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (navHost.childFragmentManager.primaryNavigationFragment as MagFragment).binding as FragmentMagazineBinding
        waitFor { binding.magTitleTV.text.isNotEmpty() }

        // Read to page 2, then back to the magazine screen.
        binding.magContainer.performClick()
        val first = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val pager = (first.get().binding as PagerBinding).readerViewPager
        waitFor { pager.adapter!!.itemCount == 4 }
        pager.currentItem = 1
        first.pause().stop().destroy()
        waitFor { stored("last_seen_page") == 1L }
        val access = stored("last_access")

        // The reader opened again from the same screen.
        binding.magContainer.performClick()
        val again = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pages = (again.binding as PagerBinding).readerViewPager
        waitFor { pages.adapter!!.itemCount == 4 && stored("last_access") != access }
        assertEquals(1L, stored("last_seen_page"))
        assertEquals(1, pages.currentItem)
    }
}
