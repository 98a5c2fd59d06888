package unnamed

import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * ProfileResultHandler's mode 0 (the account deletion's result, built only by DialogClickHandler,
 * a dialog listener of another version's profile screen that nothing calls), moved out of it line
 * for line: it reads that version's profile screen (profileState, its binding's scrollView) and
 * MessageUtils, in no file.
 */
fun ProfileResultHandler.handleUnbuiltRole(result: UiResult) {
            when (mode) {
                0 -> run {
                    (fragment.profileState().progress() as ProgressView).setProgressVisible(result.isLoading)
                    if (result is ErrorResult) {
                        // Messages are anchored on the scroll view; if the binding is gone (view
                        // destroyed) nothing is shown.
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showErrorMessage(fragment, view, null, R.string.pmc_error_default_message)
                        }
                    } else if (result is SuccessResult) {
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showSuccessMessage(fragment, view, R.string.pmc_account_deletion_successfull)
                        }
                    }
                }
            }
}
