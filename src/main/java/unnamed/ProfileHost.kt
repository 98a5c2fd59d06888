package unnamed

import androidx.fragment.app.Fragment

/** What the profile host hands its step screens: the sign-in controller and its step navigation. */
interface ProfileHost {
    val controller: Controllers

    val stepController: ProfileNavigator

    /** Finds the host's controllers by type; the connect activity holds the AuthFlowController. */
    class Controllers(val fragment: Fragment) {
        inline fun <reified T> get(): T? = (fragment.activity as? ConnectorHost)?.controller() as? T
    }
}
