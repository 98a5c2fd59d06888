/*
 * The query travels in the fragment's arguments under "query", and onCreate copies it into the
 * query field. The presenter is built on first use from whatever the field holds then.
 */
package app.elisa.core.ui.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.elisa.core.R

/**
 * The other version's search results for [query]; nothing in this program is searched, so the
 * list stays empty.
 */
class SearchFragment : Fragment() {

    var query: String? = null

    /**
     * Reading presenter before onCreate captures a null query, but performSearch later hands it
     * the current one.
     */
    val presenter: Any by lazy { SearchPresenter(query) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = arguments?.getString("query")
    }

    /**
     * The view is a bare RecyclerView with no adapter or layout manager, found by its id
     * recycler_search.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { id = R.id.recycler_search }

    fun performSearch() {
        (presenter as SearchPresenter).updateQuery(query)
    }

    companion object {
        @JvmStatic
        fun newInstance(query: String) = SearchFragment().apply {
            arguments = Bundle().apply { putString("query", query) }
        }
    }
}
