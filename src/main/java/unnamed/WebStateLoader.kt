package unnamed

import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.withContext

/** Reads the HTML page template that the reader's article pages are rendered into. */
class WebStateLoader(private val dispatchers: AppDispatchers, private val holder: WebStateHolder) {
    suspend fun load() {
        holder.state.value = withContext(dispatchers.io) {
            holder.context.resources.openRawResource(R.raw.mag_page_template).bufferedReader().use { it.readText() }
        }
    }
}
