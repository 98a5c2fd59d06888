/*
 * Builds a text cell whose label depends on which tab types the given map holds. create inflates
 * the cell layout, picks a string resource from the map's keys, puts a bookmark icon at the end
 * and gives the view and that resource id to a ClickActionListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.lifecycle.LifecycleOwner

class BookmarkCellFactory(
    tabFactory: Map<TabType, Fragment>
) : EntryFactory.Entry {
    val tabKeys = tabFactory.keys

    val bookmarkTypes = listOf(TabType.Magazine, TabType.News)

    override fun create(
        viewModelHost: Fragment,
        lifecycleOwner: LifecycleOwner,
        layoutInflater: LayoutInflater,
        parentView: ViewGroup
    ): View {
        // The view is not attached to the parent, which only supplies layout params.
        return (layoutInflater.inflate(R.layout.cell_user_list_feature, parentView, false) as TextView).apply {
            // Checks run in order: Magazine and News together give the all label, News alone gives
            // the news label, and anything else, such as an empty map or Magazine alone, gives the
            // kiosk label.
            val toStringResId = when {
                // Do we contain all bookmark types?
                tabKeys.containsAll(bookmarkTypes) -> R.string.all_bookmarked_items
                // Do we contain individual bookmark types?
                tabKeys.contains(TabType.News) -> R.string.news_bookmarked_items
                else -> R.string.kiosk_bookmarked_items
            }

            // The icon goes in the end slot, at the drawable's intrinsic size.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_empty),
                null
            )

            setText(toStringResId)

            setOnClickListener(
                ClickActionListener(
                    this,
                    this,
                    toStringResId
                )
            )
        }
    }
}
