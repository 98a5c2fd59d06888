package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Adapter of the kiosk sections, with an optional subscription header as first item.
 */
class KioskSectionsAdapter(
    private var hideSubscriptionHeader: Boolean,
    private val brandSetup: BrandSetup,
    private val kioskClickListener: IssueClickCallback,
    private val issuesListInitializer: IssueListConfig
) : ListAdapter<BrandData, RecyclerView.ViewHolder>(SectionDiffCallback.INSTANCE) {

    /** Counts the submitted entries before the header is added or removed. */
    private var itemCount: Int = 0
    private val subscriptionHeader: BrandData = BrandData("SUBSCRIPTION_HEADER", null, listOf<IssueData>())

    /** The sections last handed in, before the header was added or removed. */
    private var sections: List<BrandData>? = null

    override fun submitList(list: List<BrandData>?) {
        sections = list
        this.itemCount = list?.size ?: 0
        var newList = list
        // The subscription header is added or removed as first element depending on hideSubscriptionHeader.
        val firstElement = list?.firstOrNull()
        // Uses equality, so an entry equal to the header in the first position counts as the
        // header.
        val containsSubscriptionHeader = firstElement == subscriptionHeader
        if (this.hideSubscriptionHeader) {
            // toMutableList copies the list, so the caller's list is never changed.
            if (containsSubscriptionHeader) newList = list?.toMutableList()?.apply { removeAt(0) }
        } else {
            if (!containsSubscriptionHeader) newList = list?.toMutableList()?.apply { add(0, subscriptionHeader) }
            // Without a list, only the subscription header is shown.
            if (newList == null) newList = listOf(subscriptionHeader)
        }
        super.submitList(newList)
    }

    /** Shows or hides the subscription header, and lays the current sections out again. */
    fun submitFlag(hideSubscriptionHeader: Boolean) {
        this.hideSubscriptionHeader = hideSubscriptionHeader
        // The sections handed in, not currentList, which a diff still running has not updated yet.
        submitList(sections)
    }

    /**
     * Lazily created inflater, reused for all view holders.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Synchronized so the inflater is created once even when called from several threads; it is
     * built from the first parent's context.
     */
    @Synchronized
    private fun getInflater(context: Context): LayoutInflater {
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }

        return inflater!!
    }

    override fun getItemViewType(position: Int): Int = when {
        // The header view type applies only at position 0, so an equal entry elsewhere still shows
        // as a section.
        position == 0 && getItem(position) == subscriptionHeader -> R.layout.cell_kiosk_subscription
        else -> R.layout.view_section_issues

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if ((holder as BaseViewHolder<Any?>).itemViewType == R.layout.cell_kiosk_subscription) {
            (holder as ButtonViewHolder).bind(getItem(position))
        } else {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.cell_kiosk_subscription -> {
                val binding: CellKioskSubscriptionBinding =
                    CellKioskSubscriptionBinding.bind(
                        getInflater(parent.context).inflate(
                            viewType,
                            parent,
                            false
                        )
                    )
                ButtonViewHolder(binding, kioskClickListener)
            }
            // If none of the above, build a normal one.
            else -> {
                val binding: ViewSectionIssuesBinding =
                    ViewSectionIssuesBinding.bind(
                        getInflater(parent.context).inflate(
                            R.layout.view_section_issues,
                            parent,
                            false
                        )
                    )
                IssuesViewHolder(binding, issuesListInitializer, kioskClickListener)
            }
        }
    }

}
