/*
 * Starts the view model's newsletter update and hands each emitted state to a fresh collector,
 * cancelling older handling.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

suspend fun readStatus(fragment: ProfileNewslettersFragment, key: String, ids: List<String>, markRead: Boolean) {
    var viewModel = fragment.viewModel
    var flow = viewModel.updateNewsletters(ids, markRead)

    flow.collectLatest { state -> NewsletterSwitchCollector(fragment, key, ids, markRead).collect(state) }
}
