/*
 * Routes connection states to the account-creation fragment. An Error shows its reason on
 * whichever form the step controller's view flipper is displaying. A RequestUserAction switches
 * between the primary and secondary forms or advances to the next step. Any other state is
 * ignored. Every binding on the path, from the step controller's binding to each step's field
 * bindings, may be null. Each access is null-safe, so a missing binding just drops the message.
 */
package unnamed

import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputLayout
import com.torvito.android.v4.ui.connector.ConnectionState
import com.torvito.android.v4.ui.view.ReversableViewFlipper
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    val createAccountFragment: CreateAccountFragment
) : FlowCollector<ConnectionState> {

    override suspend fun emit(value: ConnectionState) {
        val connectionState = value
        if (connectionState is ConnectionState.Error) {
            val flipperBinding = createAccountFragment.stepController.binding
            val reversableViewFlipper = flipperBinding?.viewFlipper as ReversableViewFlipper?
            val displayedChild = reversableViewFlipper?.displayedChild ?: 0
            // Child 1 reports on the email step. Child 2 marks the token field, or the register
            // field when there is no token binding. Child 3 marks both secondary fields. Any other
            // child shows nothing.
            if (displayedChild != 1) {
                if (displayedChild != 2) {
                    if (displayedChild == 3) {
                        val textInputLayout2 = createAccountFragment.secondaryWebBinding?.firstFieldLayout
                        // TextInputLayout treats a null error as clearing it, so a null reason
                        // clears both fields instead of marking them.
                        textInputLayout2?.error = connectionState.reason
                        val textInputLayout3 = createAccountFragment.secondaryWebBinding?.secondFieldLayout
                        textInputLayout3?.error = connectionState.reason
                    }
                } else {
                    val customTokenBinding = createAccountFragment.customTokenBinding
                    if (customTokenBinding != null) {
                        val textInputLayout4 = customTokenBinding.fieldLayout as TextInputLayout?
                        textInputLayout4?.error = connectionState.reason
                    } else {
                        val textInputLayout = createAccountFragment.registerBinding?.fieldLayout
                        textInputLayout?.error = connectionState.reason
                    }
                }
            } else if (createAccountFragment.customTokenBinding != null) {
                val emailBinding = createAccountFragment.emailBinding
                if (emailBinding != null) {
                    // Both layout types cast the same root view, so layoutType does not change
                    // which view is used.
                    val nestedScrollView = when (emailBinding.layoutType) {
                        0 -> emailBinding.rootView as NestedScrollView?
                        else -> emailBinding.rootView as NestedScrollView?
                    }
                    if (nestedScrollView != null) {
                        var reason = connectionState.reason
                        // A null reason is replaced by the localized check-email text, so the
                        // shown message always has content.
                        if (reason == null) {
                            reason = createAccountFragment.getString(R.string.pmc_error_check_email)
                        }
                        FragmentMessages.show(createAccountFragment, nestedScrollView, reason)
                    }
                }
            } else {
                val textInputLayout = createAccountFragment.registerBinding?.emailLayout
                textInputLayout?.error = connectionState.reason
            }
        } else if (connectionState is ConnectionState.RequestUserAction) {
            val action = connectionState.action
            // Both form actions go through the same call: false for the primary form and true for
            // the secondary one.
            if (action == UserActions.PRIMARY_FORM) {
                CreateAccountFragment.showSecondaryForm(createAccountFragment, false)
            } else if (action == UserActions.SECONDARY_FORM) {
                CreateAccountFragment.showSecondaryForm(createAccountFragment, true)
            } else if (action is NextStepAction) {
                createAccountFragment.stepController.showNextStep()
            }
        }
    }
}
