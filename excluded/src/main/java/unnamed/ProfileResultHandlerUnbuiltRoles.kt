package unnamed

import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * ProfileResultHandler's modes 0 (the account deletion's result, built only by DialogClickHandler,
 * a dialog listener of another version's profile screen that nothing calls) and 2 (the profile
 * update's result, built by no file), moved out of it line for line: they read that version's
 * profile screen (profileState, its binding's scrollView) and MessageUtils, in no file.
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
                2 -> run {
                    (fragment.profileState().progress() as ProgressView).setProgressVisible(result.isLoading)
                    if (result is ErrorResult) {
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showErrorMessage(fragment, view, null, R.string.pmc_error_unable_to_update_user_info)
                        }
                    } else if (result is SuccessResult) {
                        fragment.binding?.scrollView?.let { view ->
                            MessageUtils.showSuccessMessage(fragment, view, R.string.pmc_profile_update_success)
                        }
                    }
                }
            }
}
