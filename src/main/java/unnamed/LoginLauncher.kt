package unnamed

import android.content.Context
import androidx.fragment.app.Fragment

/** Opens the sign-in: the profile host's sign-in step, else the account SDK's connect screen. */
fun launchLogin(fragment: Fragment, context: Context) {
    val controller = (fragment.parentFragment as? ProfileHost)?.controller?.get<AuthFlowController>()
    if (controller != null) {
        controller.showSignIn(true)
    } else {
        context.startActivity(ServiceHolder.instance!!.createConnectIntent(context, true, null))
    }
}
