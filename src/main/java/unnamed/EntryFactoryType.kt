package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

/**
 * The injected entry builders of the user's kiosk list, one per feature.
 */
class EntryFactory @Inject constructor(
    @JvmField val entries: Map<Feature, @JvmSuppressWildcards Entry>,
) {
    interface Entry {
        fun create(fragment: Fragment, owner: LifecycleOwner, inflater: LayoutInflater, container: ViewGroup): View?
    }
}
