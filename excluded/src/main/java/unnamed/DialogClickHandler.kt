package unnamed

import android.content.DialogInterface

import androidx.lifecycle.LifecycleCoroutineScopeImpl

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
                // The logout flow is scoped to the app-wide lifecycle, so it is not cancelled when
                // this fragment's view goes away.
                val scope: LifecycleCoroutineScopeImpl = LifecycleScopes.scopeOf(AppLifecycleOwner.instance)
                val logoutBlock = LogoutBlock(repository, null)
                val liveData = LiveDataConversions.asLiveData(
                    FlowSharing.stateIn(SuspendFlow(logoutBlock), scope, SharingStarts.standard, InitialStates.none),
                )
                val viewLifecycleOwner = profileFragment.viewLifecycleOwner
                val resultHandler = ProfileResultHandler(profileFragment, 0)
                // Results are observed through the view lifecycle owner, so the handler stops
                // receiving them once the view is destroyed.
                liveData.observe(viewLifecycleOwner) { resultHandler.invoke(it) }
            }
            else -> {
                // Any value of which other than 0 takes this path.
                profileFragment.handleSecondaryChoice()
            }
        }
    }
}
