/*
 * Exposes a process-wide tracking entry point. The companion object implements the interface
 * itself, holds one tracker created by init, and hands each send call to a single background
 * thread. Page tracking therefore runs off the caller's thread, in submission order. Calls made
 * before init fail with NotInitialized.
 */
package net.elnovel.sdk

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import unnamed.AlreadyInitialized
import unnamed.NotInitialized
import unnamed.QueueOperation
import java.util.concurrent.Executors
import unnamed.ElnovelTracker
import unnamed.track

@Keep
public interface Elnovel {

    @Keep
    public fun init(context: Context, account: String): Result<Unit>

    @Keep
    public fun isInit(): Boolean

    @Keep
    public fun send(page: String): Result<Boolean>

    @Keep
    public fun send(page: String, counterExtranet: String): Result<Boolean>

    @Keep
    public companion object : Elnovel {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        @Keep
        private lateinit var instance: ElnovelTracker

        const val limiteStock = 500
        // One worker thread, so queued track calls run one at a time in the order send submitted
        // them.
        private val executionQueue = Executors.newSingleThreadExecutor()

        @Keep
        override fun init(context: Context, account: String): Result<Unit> {
            // A second init keeps the first tracker and returns AlreadyInitialized; the context
            // and account passed later are ignored.
            return if (::instance.isInitialized) {
                Result.failure(AlreadyInitialized)
            } else {
                instance = ElnovelTracker(context, account)
                Result.success(Unit)
            }
        }

        @Keep
        override fun send(page: String): Result<Boolean> {
            if (!::instance.isInitialized) {
                return Result.failure(NotInitialized)
            }

            executionQueue.execute(QueueOperation { instance.track(page) })

            // Success means only that the work was queued; the outcome of the track call is not
            // reported back.
            return Result.success(true)
        }

        @Keep
        override fun send(page: String, counterExtranet: String): Result<Boolean> {
            if (!::instance.isInitialized) {
                return Result.failure(NotInitialized)
            }

            executionQueue.execute(QueueOperation { instance.track(page, counterExtranet) })

            return Result.success(true)
        }

        @Keep
        override fun isInit(): Boolean {
            return ::instance.isInitialized
        }
    }
}
