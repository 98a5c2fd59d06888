/*
 * When a fragment attaches, finds the newest back stack entry whose id equals the fragment's tag.
 * If one exists, it observes the fragment's view lifecycle owner, passes the navigator's lifecycle
 * observer to the fragment's lifecycle, and attaches the entry to the fragment.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.Objects

class FragmentAttachListener(
    @JvmField val state: FragmentState,
    @JvmField val navigator: FragmentNavigationController
) : FragmentCallbacks {

    override fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        val entries = this.state.backStack.stateFlow.value as List<*>
        // The iterator starts past the last element, so previous() walks from newest to oldest; an
        // empty list yields null at once.
        val listIterator = entries.listIterator(entries.size)
        var found: Any? = null
        // Last back stack entry whose id matches the fragment's tag
        do {
            if (!listIterator.hasPrevious()) {
                found = null
                break
            }
            found = listIterator.previous()
        } while ((found as BackStackEntry).id != fragment.tag)
        val backStackEntry = found as BackStackEntry?
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(fragment)
            Objects.toString(backStackEntry)
            Objects.toString(this.navigator.fragmentManager)
        }
        if (backStackEntry != null) {
            val viewLifecycleOwnerLiveData = fragment.viewLifecycleOwnerLiveData
            val callback = CancellationHandler(this.navigator, fragment, backStackEntry, 10)
            // Observing with the fragment as owner ties the observer to the fragment's lifecycle.
            viewLifecycleOwnerLiveData.observe(fragment, ObserverAdapter(0, callback))
            fragment.lifecycle.a(this.navigator.lifecycleObserver)
            FragmentNavigationController.attachEntry(fragment, backStackEntry, this.state)
        }
    }
}
