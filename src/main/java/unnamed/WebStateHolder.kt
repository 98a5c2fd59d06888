package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the webpage.
 */
class WebStateHolder(
    val context: Context,
    appDispatchers: AppDispatchers,
    private val webResource: BrandSetup,
    private val envHelper: BuildEnvironment
) {

    /**
     * Writable backing flow, which starts as an empty string.
     */
    val state = MutableStateFlow("")
    /**
     * Read-only view of the same flow; its type is nullable, though the backing flow holds only
     * strings.
     */
    val htmlTemplate: StateFlow<String?> = state

    /**
     * Runs WebStateLoader.load on a new Default scope, so construction returns without waiting for
     * it.
     */
    init {
        WebStateLoader(appDispatchers, this).apply {
            CoroutineScope(Dispatchers.Default).launch { load() }
        }
    }
}
