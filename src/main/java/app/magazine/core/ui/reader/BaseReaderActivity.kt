/*
 * Subclasses supply the layout and fill the hooks. onCreate sets the layout, calls updateToolbar
 * and registers the pager listener, all before loadContent, so pages selected while content loads
 * are saved. The issue is cached once it is found. The up button runs the dismiss listener when
 * one is set.
 */
package app.magazine.core.ui.reader

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.magazine.core.R
import app.magazine.core.ui.adapter.ArticleAdapter
import app.magazine.core.ui.adapter.PageThumbnailAdapter
import app.magazine.core.util.Formatter
import com.telsanex.elisa.data.local.ReceiptSource
import com.telsanex.elisa.data.local.model.Issue
import com.telsanex.elisa.ui.detail.DetailActivity

/**
 * Base of the other version's readers: the issue of the "issue_id" extra, shown in the pager of
 * the layout ([R.id.viewPager]) with its thumbnails ([R.id.recycler_mag]). The position read is
 * saved as the pager turns, as a page or, with the articles' adapter, as an article.
 */
abstract class BaseReaderActivity : AppCompatActivity() {

    /**
     * Set by the pager listener or by setCurrentPosition; IssueAdapterConsumer reads it back to
     * place the pager.
     */
    private var position = 0
    private var issue: Issue? = null
    private var dismissListener: Runnable? = null

    abstract fun getLayoutResId(): Int

    open fun updateToolbar() {}

    open fun getToolbarLogo() = 0

    open fun loadContent() {}

    open fun onIssueProgress(issue: Issue, pc: Int) {}

    open fun onPageRendered(issue: Issue?, totalPos: Int) {}

    open fun onIssueDownloaded(issue: Issue?) {}

    open fun onArticleChoiceDismissed() = invalidateOptionsMenu()

    fun getCurrentIssue(): Issue? {
        // The lookup runs only while the cache is null, so an issue that is not found is searched
        // again on every call.
        if (issue == null) issue = ReceiptSource.of(this).find(intent.getStringExtra("issue_id"))
        return issue
    }

    fun getCurrentPosition() = position

    fun setCurrentPosition(value: Int) {
        position = value
    }

    fun setOnDismissListener(listener: Runnable?) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        updateToolbar()
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(selected: Int) {
                position = selected
                // The adapter's type picks the key: with an ArticleAdapter, selecting 4 in issue
                // "a" stores 4 as rich_a, and with any other adapter it stores 4 as page_a.
                getCurrentIssue()?.let { Formatter.savePosition(this@BaseReaderActivity, it.id, pager.adapter is ArticleAdapter, selected) }
            }
        })
        loadContent()
    }

    fun setupRecycler() {
        // Without the thumbnail list in the layout, nothing is set up. If the pager is missing,
        // taps on thumbnails do nothing.
        val recycler = findViewById<RecyclerView>(R.id.recycler_mag) ?: return
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getCurrentIssue()?.let { recycler.adapter = PageThumbnailAdapter(this, findViewById(R.id.viewPager), it) }
    }

    /**
     * The table of contents is the issue's detail screen.
     */
    fun openToc() {
        getCurrentIssue()?.let { DetailActivity.start(this, it.id) }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item gives false, and any item other than home goes to the default handling.
        if (item == null || item.itemId != android.R.id.home) return item != null && super.onOptionsItemSelected(item)
        // run() returns Unit and never null, so finish() runs only when no dismiss listener is
        // set.
        dismissListener?.run() ?: finish()
        return true
    }
}
