/*
 * Base for news-list screens: it inflates one shared layout, puts the subclass's adapter ahead of
 * a placeholder adapter in a ConcatAdapter, and adds dividers and pull-to-refresh. Subclasses
 * supply the adapter through createAdapter, which onViewCreated calls once per view, and supply
 * initViews, which each swipe refresh calls again. A tag click navigates to that tag's news list,
 * and a selected item starts a bookmark save.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import java.util.Arrays

abstract class AbstractNewsListFragment<T : RecyclerView.Adapter<*>> :
    BaseBindingFragment<FragmentNewsFavoriteBinding>(),
    NewsItemListener {

    abstract fun getLayoutResId(): Int

    abstract fun initViews()

    /**
     * Assigned in onViewCreated and replaced on each new view; reading it before the first view
     * exists throws.
     */
    lateinit var listAdapter: RecyclerView.Adapter<*>
    var saveBookmarkHandler: SaveBookmarkHandler? = null

    fun onNewsItemSelected(news: NewsItem) {
        lifecycleScope.launch { BookmarkSaveAction(this@AbstractNewsListFragment, news).invoke() }
    }

    override fun onTagClick(tag: Tag) {
        // A null tag name or slug is passed on as an empty string.
        findNavController().navigate(GoToNewsOfTagListAction(tag.name.orEmpty(), tag.slug.orEmpty()))
    }

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding =
        FragmentNewsFavoriteBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentBinding = binding!!
        val emptyView = currentBinding.emptyLayout.content as LinearLayout
        val recyclerView = currentBinding.recyclerView
        recyclerView.emptyView = emptyView
        listAdapter = createAdapter(view.context)

        val placeholderAdapter = PlaceholderAdapter(layoutInflater)
        val configBuilder = ConcatAdapter.Config.Builder()
        // With view types not isolated, each adapter's own view type values reach the RecyclerView
        // unchanged, so the divider decoration below matches on them.
        configBuilder.setIsolateViewTypes(false)
        val config = configBuilder.build()
        recyclerView.setAdapter(ConcatAdapter(config, Arrays.asList(listAdapter, placeholderAdapter)))

        recyclerView.addItemDecoration(
            DividerDecoration(
                ContextUtils.dividerDrawable(view.context),
                listOf(
                    1001,
                    1002,
                    R.layout.cell_news_item_small,
                    R.layout.cell_news_item_no_img,
                ),
            ),
        )

        val colors = intArrayOf(ThemeUtils.resolveColor(android.R.attr.colorPrimary, view.context.theme))
        val swipeRefreshLayout = currentBinding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(*colors)
        // A refresh reruns the subclass's initViews; the adapter is not rebuilt.
        swipeRefreshLayout.setOnRefreshListener { initViews() }
    }

    final override fun onDestroyView() {
        // Detaching lets the RecyclerView unregister from listAdapter, which as a field outlives
        // the view; this happens before the base teardown.
        binding!!.recyclerView.adapter = null

        super.onDestroyView()
    }

    abstract fun createAdapter(context: Context): RecyclerView.Adapter<*>

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
