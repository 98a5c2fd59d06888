package unnamed

import kotlinx.coroutines.runBlocking

/**
 * Sends one page visit and waits for it, for callers on the tracker's own queue thread; every
 * value other than the page and the extranet counter keeps its "0" default.
 */
internal fun ElnovelTracker.track(page: String, counterExtranet: String = "0") {
    runBlocking {
        sendEvent(page = page, counterExtranet = counterExtranet)
    }
}
