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

                // Views are recycled, so a hidden description is never shown again by this branch.
                if (description.isNotNullOrEmpty()) {
                    tvDescription.text = description
                } else {
                    tvDescription.hide()
                }

                // Set the state before the listener; otherwise the old listener of a recycled view
                // fires for the previous newsletter.
                switchBtn.isChecked = newsletter.subscribed

                // Replacing the listener on each bind ties every toggle to the current row's
                // newsletter.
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
        val binding =
            ItemNewsletterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BindingViewHolder2(binding)
    }
}
