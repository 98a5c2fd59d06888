package unnamed

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Loads the emoji font metadata off the main thread: the load runs as TaskRunnable tag 0 on a
 * single-thread executor that the task shuts down when it is done.
 */
class EmojiFontLoader(context: Context) : EmojiCompat.MetadataRepoLoader {

    @JvmField
    val context: Context = context.applicationContext

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque()) { runnable ->
            Thread(runnable, "EmojiCompatInitializer").apply { priority = Thread.MIN_PRIORITY }
        }
        executor.allowCoreThreadTimeOut(true)
        executor.execute(TaskRunnable(this, loaderCallback, executor, 0))
    }
}
