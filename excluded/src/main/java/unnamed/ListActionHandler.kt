package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ListActionHandler(private val fragment: ProfileNewslettersFragment) {
    fun addItemsToList(name: String, ids: List<String>, markAsRead: Boolean) {
        // Changing the read status needs every required item; otherwise an upgrade prompt is
        // shown.
        if (fragment.viewModel.value.state.items.value.containsAll(NewslettersViewModel.requiredItems)) {
            fragment.lifecycleScope.launch {
                fragment.viewModel.value.setUserStoriesReadStatus(name, ids, markAsRead)
            }
        } else {
            showUpgradePrompt(fragment, fragment.requireContext())
        }
    }
}
