/*
 * Deletes the account only if the auth checker confirms the required keys on its source. It then
 * has the action handler delete for the activity, records an event and notifies the fragment;
 * otherwise it shows an error.
 */
package unnamed

class DeleteAccountAction(private val fragment: AccountFragment) {

    suspend fun run() {
        val viewModel = fragment.accountViewModel()
        val authCheck = viewModel.authCheck
        val hasAuth = authCheck.checker.check(authCheck.source, AccountViewModel.REQUIRED_KEYS)

        if (hasAuth) {
            val services: ServiceRegistry = ServiceLocator.get()
            val actionHandler = services.actionHandler

            (actionHandler as FragmentActionHandler).deleteAccount(fragment.requireActivity())

            trackEvent("account", "deleted", "", "1")
            fragment.onAccountDeleted()
        } else {
            val context = fragment.requireContext()
            fragment.showError(context)
        }
    }
}
