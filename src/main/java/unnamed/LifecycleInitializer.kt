package unnamed

import androidx.lifecycle.ViewModel

/** The view model that the default initializer of [ViewLookup] creates for each owner. */
class LifecycleInitializer : ViewModel()
