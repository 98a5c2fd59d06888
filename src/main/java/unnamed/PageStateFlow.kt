package unnamed

import androidx.lifecycle.LiveData

/**
 * The live data that a flow is turned into (Flow.asLiveData); its users only hand it on or observe it.
 */
typealias PageStateFlow = LiveData<*>
