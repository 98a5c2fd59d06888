package unnamed

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Builds the connector list that [AuthFlowController] shows for sign-in or sign-up. */
object LoginSelectorFactory {
    const val ARG_AUTH_STATE = "auth_state"

    fun create(authState: AuthStatus): Fragment =
        LoginSelectorFragment().apply { arguments = bundleOf(ARG_AUTH_STATE to authState) }
}

/** The auth status that [LoginSelectorFactory.create] gave this fragment, or null. */
fun Fragment.getAuthState(): AuthStatus? =
    arguments?.let { BundleCompat.getParcelable(it, LoginSelectorFactory.ARG_AUTH_STATE, AuthStatus::class.java) }
