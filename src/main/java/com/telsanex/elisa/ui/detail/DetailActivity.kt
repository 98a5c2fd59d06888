package com.telsanex.elisa.ui.detail

import android.util.TypedValue
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.telsanex.elisa.R
import com.telsanex.elisa.ui.adapter.PageAdapter
import com.telsanex.elisa.util.Formatter
import kotlinx.android.synthetic.main.elisa_activity_mag_detail.*

class DetailActivity : BaseActivity() {

    private val TAG = "TAG-${DetailActivity::class.java.simpleName}"

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.elisa_activity_mag_detail

    override val presenterLazy = lazy(PresenterFactory(this))

    override fun setupViews() {
        super.setupViews()
        findViewById<RecyclerView>(R.id.recycler_mag)?.apply {
            setHasFixedSize(true)
            // Converts 4dp to pixels with the screen density before truncating, e.g. a density of
            // 2.0 gives 4 × 2.0 = 8 px between items.
            addItemDecoration(SpaceItemDecoration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()))
            layoutManager = LinearLayoutManager(this@DetailActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onPause() {
        detachPresenter()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        attachPresenter()
    }

    override fun refreshContent() {
        // Once an adapter is set, later refreshes keep that PageAdapter and only rebind content.
        if (findViewById<RecyclerView>(R.id.recycler_mag).adapter == null) {
            loadToc()
        }
        bindContent()
    }

    override fun loadToc() {
        // With a null issue nothing is changed on screen.
        issue?.let {
            val list = Formatter.getPages(it)

            if (!Formatter.hasToc(it)) {
                toc_container?.setVisibility(View.GONE)
                progress_toc?.setVisibility(View.GONE)
                empty_toc?.setVisibility(View.VISIBLE)
            } else if (list.isEmpty()) {
                // The progress state stays until loadToc runs again and Formatter then returns
                // pages.
                Formatter.downloadPages(this, it)
                toc_container?.setVisibility(View.GONE)
                empty_toc?.setVisibility(View.GONE)
                progress_toc?.setVisibility(View.VISIBLE)
            } else {
                empty_toc?.setVisibility(View.GONE)
                progress_toc?.setVisibility(View.GONE)
                toc_container?.setVisibility(View.VISIBLE)
                recycler_mag.adapter = PageAdapter(it.id, list, false, true)
            }
        }
    }
}
