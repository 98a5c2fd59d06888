package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telsanex.avengers.news.detail.NewsDetailActivity
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch

/**
 * A list screen: the adapter from [adapterLazy] is put on the first RecyclerView of the layout,
 * and [onEmptyStateShown] runs whenever the list becomes empty. Clicks on its news cells open the
 * news or the tag, or toggle the news's bookmark.
 */
abstract class BaseListFragment<A : RecyclerView.Adapter<*>> : BaseFragment<ViewBinding>(), NewsItemListener {

    abstract val emptyMessageRes: Int

    var contextLazy: Lazy<*>? = null

    open val adapterLazy: Lazy<*>? = null

    /**
     * Builds the list adapter, for subclasses whose [adapterLazy] asks for it; none by default.
     */
    open fun createAdapter(context: Context): RecyclerView.Adapter<*>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentListBinding.inflate(inflater, container, false)

    open fun onTagClicked(tag: Tag) {
        findNavController().navigate(GoToNewsOfTagListAction(tag.name.orEmpty(), tag.slug.orEmpty()))
    }

    lateinit var saveBookmarkHandler: SaveBookmarkHandler

    /** A cell's bookmark button (its click kind 1) toggles the news's bookmark. */
    override fun onNewsClick(news: NewsItem) {
        viewLifecycleOwner.lifecycleScope.launch { saveBookmarkHandler.save(requireView() as ViewGroup, news) }
    }

    override fun onTagClick(tag: Tag) = onTagClicked(tag)

    override fun onNewsSharedClick(sharedElements: Array<SharedElement>, news: NewsItem) = openNewsDetail(sharedElements, news)

    open fun openNewsDetail(sharedElements: Array<Pair<View, String>>, news: NewsItem) {
        startActivity(
            Intent(context, NewsDetailActivity::class.java).putExtras(NewsDetailActivityArgs(firstItem = news).toBundle())
        )
    }

    /**
     * Runs when the list becomes empty; the list stays shown, as its empty view shows only over a
     * shown list.
     */
    open fun onEmptyStateShown() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list shows its empty message while its adapter, set here or by the subclass, is empty.
        (binding as? FragmentListBinding)?.run {
            recyclerView.emptyView = emptyLayout.root
            emptyLayout.progress.hide()
            emptyLayout.message.setText(emptyMessageRes)
        }
        val adapter = adapterLazy?.value as RecyclerView.Adapter<*>? ?: return
        val list = findList(view) ?: return
        list.adapter = adapter
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = checkEmpty()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkEmpty()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkEmpty()

            private fun checkEmpty() {
                // The layout's empty message (its emptyLayout, where it has one) shows only while
                // the list is empty.
                view.findViewById<View>(R.id.emptyLayout)?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                if (adapter.itemCount == 0) {
                    onEmptyStateShown()
                } else {
                    list.visibility = View.VISIBLE
                }
            }
        }
        adapter.registerAdapterDataObserver(dataObserver)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = adapter.unregisterAdapterDataObserver(dataObserver)
        })
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findList(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
