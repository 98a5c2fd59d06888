/*
 * Turns newsletter switch changes, for one newsletter or for all of a brand's, into a readStatus
 * call launched in the fragment's lifecycle scope, but only when the view model's items include
 * every required item; otherwise the fragment shows its relogin dialog.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ListActionHandler(private val fragment: ProfileNewslettersFragment) : SubscriptionHandler {
    /** A brand's switch: all its newsletters at once. */
    override fun onBrandChecked(item: BrandDataObject, isChecked: Boolean) {
        addItemsToList(item.name, (item.newsletters as List<NewsletterItem>).map { it.id }, isChecked)
    }

    /** One newsletter's switch. */
    override fun invoke(request: SubscriptionRequest) {
        addItemsToList(request.newsletter.name, listOf(request.newsletter.id), request.isSubscribed)
    }

    fun addItemsToList(name: String, ids: List<String>, markAsRead: Boolean) {
        if (fragment.viewModel.state.items.value.containsAll(NewslettersViewModel.requiredItems)) {
            // The coroutine is cancelled along with the fragment's lifecycle.
            fragment.lifecycleScope.launch {
                readStatus(fragment, name, ids, markAsRead)
            }
        } else {
            fragment.showReloginDialog(fragment.requireContext())
        }
    }
}
