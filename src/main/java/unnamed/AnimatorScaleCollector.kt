/*
 * Emits the system animator duration scale each time a signal arrives on the channel, for as long
 * as collection lasts. The content observer is registered before reading starts and unregistered
 * in finally, so cancellation or a closed channel also removes it.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.flow.FlowCollector
import android.database.ContentObserver

class AnimatorScaleCollector(private val resolver: ContentResolver, private val uri: Uri, private val observer: ContentObserver, private val flow: Channel<Unit>, private val context: Context) : suspend (FlowCollector<Float>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // every change signal re-reads the current scale
            for (change in flow) {
                // Falls back to 1 when the setting is absent.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1f
                )
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
