/*
 * Keeps one StateFlow per Context carrying the global animator duration scale. The flow holds a
 * ContentObserver registration only while someone collects it, and map access is synchronized so
 * each context gets a single flow. findCompositionContext reads a CompositionContext stored in a
 * view tag.
 */
package unnamed

import android.content.Context
import android.database.ContentObserver
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.core.os.HandlerCompat
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import java.util.LinkedHashMap

object WindowRecomposerRegistry {

    /**
     * Keys are strong references, so each Context stays reachable while its entry is in the map.
     */
    @JvmField
    val recomposers = LinkedHashMap<Context, StateFlow<Float>>()

    @JvmStatic
    fun recomposerFor(context: Context): StateFlow<Float> {
        // Locking the map ensures concurrent calls for the same context create and cache only one
        // flow.
        return synchronized(recomposers) {
            recomposers.getOrPut(context) { createRecomposerFor(context) }
        }
    }

    private fun createRecomposerFor(context: Context): StateFlow<Float> {
        val contentResolver = context.contentResolver
        val durationScaleUri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE)
        // With a conflated channel, a burst of change notifications collapses into a single
        // pending signal and therefore a single re-read.
        val updateChannel = Channel<Unit>(Channel.CONFLATED)
        // The handler posts observer callbacks asynchronously on the main looper.
        val handler = HandlerCompat.createAsync(Looper.getMainLooper())
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                updateChannel.trySend(Unit)
            }
        }
        // Observes the setting only while collected and re-reads it on every change
        val changes = flow {
            contentResolver.registerContentObserver(durationScaleUri, false, observer)
            try {
                // Values are emitted only after a change signal; the value before any change comes
                // from the stateIn initial value.
                for (update in updateChannel) {
                    emit(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f))
                }
            } finally {
                contentResolver.unregisterContentObserver(observer)
            }
        }
        // WhileSubscribed cancels the upstream flow when the last collector leaves, and the
        // finally block then unregisters the observer. A missing setting reads as 1f.
        return changes.stateIn(
            MainScope(),
            SharingStarted.WhileSubscribed(),
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        )
    }

    @JvmStatic
    fun findCompositionContext(view: View): CompositionContext? {
        // A missing tag, or a tag of another type, yields null.
        return view.getTag(R.id.androidx_compose_ui_view_composition_context) as? CompositionContext
    }
}
