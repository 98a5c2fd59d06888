/*
 * Base for news-list screens: builds a NewsListAdapter from the injected ad and placeholder
 * helpers plus the subclass's selectedTag, asks the data store to refresh in initViews, and once
 * the view exists runs NewsListViewCollector in the view lifecycle scope, so collection is
 * cancelled along with the view.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class NewsListFragment2 : AbstractNewsListFragment<NewsListAdapter>() {

    @Inject
    lateinit var placeHolderHelper: PlaceHolderHelper

    @Inject
    lateinit var adsProvider: AdsInitializerContract

    abstract val selectedTag: Tag?

    val newsListBinding: FragmentNewsFavoriteBinding
        get() = binding!!

    override fun createAdapter(context: Context): RecyclerView.Adapter<*> {
        // adsProvider must be an AdsInitializer because it is cast here; the AliasConfig flag is
        // true only when its adsLoader exists and reports initialized.
        return NewsListAdapter(
            context,
            this,
            adsProvider,
            placeHolderHelper,
            this,
            AliasConfig((adsProvider as AdsInitializer).adsLoader?.isInitialized == true, resources.getInteger(R.integer.nb_news_column)),
            selectedTag
        )
    }

    override fun initViews() {
        val logger = AppLog.logger
        val dataStore = adapterRoot.dataStoreMutex.dataStore
        // Logging needs an installed logger that accepts level 3, and the refresh is skipped when
        // the data store has no refresher.
        if (logger != null) {
            val androidLogger = logger as AndroidLogger
            if (androidLogger.isLoggable(3)) {
                androidLogger.log(3, "Refresh signal received")
            }
        }
        dataStore.refresher?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch(block = NewsListViewCollector(this))
    }
}
