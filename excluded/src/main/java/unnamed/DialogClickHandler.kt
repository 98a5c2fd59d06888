/*
 * Runs the action for a click in a profile dialog, chosen by the which value fixed at
 * construction. The clicked button is ignored. For 0, LogoutBlock is wrapped in SuspendFlow and
 * turned into a StateFlow shared in the process-wide lifecycle scope. That flow is exposed as
 * LiveData, observed for as long as the fragment's view lifecycle lasts, and each value goes to
 * ProfileResultHandler. Any other value calls handleSecondaryChoice.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.stateIn
import android.content.DialogInterface


/**
 * Handles a click in one of the profile fragment's dialogs; [which] selects the action.
 */
class DialogClickHandler(
    private val fragment: ProfileFragment,
    private val which: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        buttonClicked: Int,
    ) {
        val profileFragment = fragment
        when (which) {
            0 -> {
                val repository = profileFragment.viewModel.repository
                // The StateFlow is shared in the process lifecycle scope rather than the
                // fragment's, while the observer below is bound to the fragment's view lifecycle.
                val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
                val logoutBlock = LogoutBlock(repository, null)
                val liveData = (
                    SuspendFlow(logoutBlock).stateIn(scope, SharingStarts.standard, InitialStates.none),
                ).asLiveData()
                val viewLifecycleOwner = profileFragment.viewLifecycleOwner
                val resultHandler = ProfileResultHandler(profileFragment, 0)
                liveData.observe(viewLifecycleOwner) { resultHandler.invoke(it) }
            }
            else -> {
                profileFragment.handleSecondaryChoice()
            }
        }
    }
}
