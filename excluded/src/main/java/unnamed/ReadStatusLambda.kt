package unnamed

suspend fun readStatus(fragment: ProfileNewslettersFragment, key: String, ids: List<String>, markRead: Boolean) {
    var viewModel = fragment.viewModel.value as NewslettersViewModel
    var flow = viewModel.updateNewsletters(ids, markRead)

    // collectLatest cancels the handler still running whenever a newer state arrives.
    flow.collectLatest { state -> fragment.onNewslettersUpdated(state, key, ids, markRead) }
}
