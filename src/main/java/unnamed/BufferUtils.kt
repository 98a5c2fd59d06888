package unnamed

import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.channels.Channel
import okio.BufferedSource
import okio.Source
import okio.buffer

/**
 * Helpers of the copied library code: buffering, null checks and device checks.
 */
object BufferUtils {

    @JvmStatic
    fun buffer(source: Source): BufferedSource = source.buffer()

    @JvmStatic
    fun <T : Any> requireNonNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /**
     * The UI mode type of the device, one of the Configuration.UI_MODE_TYPE_ values.
     */
    @JvmStatic
    fun getUiModeType(context: Context): Int =
        context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK

    /**
     * A channel where a send waits until a receiver takes the value.
     */
    @JvmStatic
    fun newDeferred(): Channel<Unit> = Channel(Channel.RENDEZVOUS)
}
