/*
 * Shows newsletters in a RecyclerView, each row with a title, an optional description and a
 * subscribe switch. ListAdapter computes row changes with DIFF_CALLBACK. Toggling a switch passes
 * a SubscriptionRequest, holding the newsletter and the new state, to subscriptionHandler.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

internal class NewsletterSubscriptionAdapter(val subscriptionHandler: SubscriptionHandler) :
    ListAdapter<NewsletterItem, BindingViewHolder2>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<NewsletterItem>(1)
    }

    override fun onBindViewHolder(holder: BindingViewHolder2, position: Int) {
        getItem(position)?.let { newsletter ->
            holder.binding.run {
                tvName.text = newsletter.title

                val description = newsletter.description

                // A null or empty description hides the view, so a recycled row never shows the
                // previous item's description.
                if (description.isNotNullOrEmpty()) {
                    tvDescription.text = description
                    tvDescription.show()
                } else {
                    tvDescription.hide()
                }

                // A recycled view still holds the previous newsletter's listener: drop it before
                // setting the state, or it fires for that newsletter.
                switchBtn.setOnCheckedChangeListener(null)
                switchBtn.isChecked = newsletter.subscribed

                // The listener captures this row's newsletter and only reports the new checked
                // state; the adapter does not change the item itself.
                switchBtn.setOnCheckedChangeListener { _, isChecked ->
                    subscriptionHandler(
                        SubscriptionRequest(
                            newsletter = newsletter,
                            isSubscribed = isChecked,
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2 {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding =
            ItemNewsletterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BindingViewHolder2(binding)
    }
}
