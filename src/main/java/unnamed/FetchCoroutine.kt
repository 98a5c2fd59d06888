/*
 * Suspends while collecting statusFlowCopy, handing every emitted status to one AdLoadCollector
 * built from the arguments, this manager and scope.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

public suspend inline fun AdsManager.fetch(
    scope: CoroutineScope,
    listener: String,
    adContainer: FragmentActivity,
    placement: InterstitialListener,
    repeatScale: Boolean,
    width: Long,
) {
    statusFlowCopy.collect(
        AdLoadCollector(
            listener,
            this,
            adContainer,
            placement,
            repeatScale,
            width,
            scope
        )
    )
}
