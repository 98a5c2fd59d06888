/*
 * Bundles a lifecycle owner and a saved-state registry owner into one value.
 */
package unnamed
import androidx.savedstate.SavedStateRegistryOwner

import androidx.lifecycle.LifecycleOwner

class LifecycleSavedStateHolder(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val savedStateRegistryOwner: SavedStateRegistryOwner
)
