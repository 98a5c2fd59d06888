package unnamed

import android.util.Log
import com.telsanex.elisa.ui.reader.FullSlideshowActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failed load of the reader's content; [kind] names it: 0 the pages, 1 the articles.
 */
class SubscriptionErrorConsumer(@JvmField val kind: Int, @JvmField val reader: FullSlideshowActivity) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Log.e(reader.getTag(), if (kind == 0) "issue pages not loaded" else "articles not loaded", error)
    }
}
