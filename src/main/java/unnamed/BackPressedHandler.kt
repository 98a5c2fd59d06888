package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Back on a sign-in screen: goes back one step in the fragment's stack, and leaves the screen
 * when there is no step left. [kind] tells which screen registered it.
 */
class BackPressedHandler(private val fragment: Fragment, @JvmField val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val fragmentManager = fragment.parentFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            // Disabled first, so the dispatcher hands this back press to the next callback.
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
