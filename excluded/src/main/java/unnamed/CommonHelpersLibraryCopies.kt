/*
 * Static helpers for Play services Tasks, plus a keyset builder and a login mapper. whenAllTasks
 * builds one listener from the task count and a fresh TimeProvider. It registers that listener on
 * the success, failure and cancel paths of every task and returns the TimeProvider. whenAllResult
 * continues that TimeProvider on TaskRunners.mainThread with the same list. awaitTask and
 * awaitTaskTimeout block a non-main thread on a PictureDownloader attached the same three ways,
 * then read the outcome through getTaskResult. forResult and forException return TimeProviders
 * that are already settled. buildKeyset and toLoginRequest copy fields from one shape into
 * another.
 */
package unnamed

import com.google.android.gms.tasks.Task
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.opengl.GLES20
import android.opengl.GLU
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.android.gms.common.internal.Preconditions
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R
import java.math.RoundingMode
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.experimental.or
import kotlin.experimental.xor
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * The helpers of [CommonHelpers] that nothing calls and that take classes no file declares, moved
 * out of it line for line: copies of library internals (Play services Tasks' whenAll, await and
 * forResult, a picture downloader's waits, Tink's keyset builder, a share helper, a debug
 * logger, a login request mapper), and the companion's statics that nothing reads. Out of the
 * build.
 */
object CommonHelpersLibraryCopies {

        @JvmField
        val sListener = SchemaHelper()
        @JvmField
        var sIconHelper: ContextInitializer? = null
        @JvmField
        val sConverter = FeatureHelper(null as FeatureConfig?)
        @JvmField
        val sExecutorPool = KeyMapping(24)
        @JvmField
        val sScheduler = ExecutorScope(29)

        @JvmStatic
        fun whenAllTasks(collection: List<Task<*>?>?): TimeProvider {
            // A null or empty list settles at once with a null result, whereas whenAllResult with
            // no arguments settles with an empty list.
            if (collection.isNullOrEmpty()) {
                return forResult(null);
            }

            // Every element is checked before any listener is attached, so a null anywhere fails
            // without leaving listeners on the tasks before it.
            for (task in collection) {
                if (task == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }

            val combinedTask = TimeProvider()
            val countDownLatch = ValueWriter2(
                collection.size, combinedTask
            )

            val executor = TaskRunners.immediate
            for (task in collection) {
                // A Play services task ends in exactly one of success, failure or cancellation, so
                // registering the one listener on all three makes each task report once.
                task!!.addSuccessListener(executor, countDownLatch)
                task.addFailureListener(executor, countDownLatch)
                task.addCanceledListener(executor, countDownLatch)
            }

            return combinedTask
        }

        @JvmStatic
        fun whenAllResult(vararg tasks: Task<*>): Task<*> {
            if (tasks.isEmpty()) {
                return forResult(emptyList<Any>())
            }
            // Arrays.asList wraps the vararg array, and the same list feeds both the combined wait
            // and the TaskContinuation, so both see the tasks in the same order.
            val collection = Arrays.asList(*tasks)
            return whenAllTasks(collection)
                .continueWith(TaskRunners.mainThread, TaskContinuation(23, collection))
        }

        @JvmStatic
        fun logError(s: String?, t: Exception?) {
            if (DebugFlags.enabled) {
                TextUtils.isEmpty(s)
            }

            // Logged at error level under the OMIDLIB tag whatever DebugFlags.enabled says, with t
            // attached.
            Log.e("OMIDLIB", s, t);
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun awaitTask(task: Task<*>?): Any? {
            // Blocking here would freeze the UI, so a call from the main thread fails before
            // anything waits.
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            if (task == null) {
                throw NullPointerException("Task must not be null")
            } else if (task.isComplete()) {
                return getTaskResult(task)
            } else {
                val countDownLatch = PictureDownloader(null as Any?)
                val executor = TaskRunners.immediate
                task.addSuccessListener(executor, countDownLatch)
                task.addFailureListener(executor, countDownLatch)
                task.addCanceledListener(executor, countDownLatch)
                countDownLatch.runTask()
                return getTaskResult(task)
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskTimeout(task: Task<*>?, timeout: Long, unit: TimeUnit?): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            if (task == null) {
                throw NullPointerException("Task must not be null")
            } else if (unit == null) {
                throw NullPointerException("TimeUnit must not be null")
            } else if (task.isComplete()) {
                return getTaskResult(task)
            } else {
                val countDownLatch = PictureDownloader(null as Any?)
                val executor = TaskRunners.immediate
                task.addSuccessListener(executor, countDownLatch)
                task.addFailureListener(executor, countDownLatch)
                task.addCanceledListener(executor, countDownLatch)
                // await returns false when the time runs out. For example, timeout 5 with SECONDS
                // waits up to five seconds and then throws TimeoutException, and nothing cancels
                // the task.
                return if ((countDownLatch.latch as CountDownLatch).await(timeout, unit)) {
                    getTaskResult(task)
                } else {
                    throw TimeoutException("Timed out waiting for Task")
                }
            }
        }

        @JvmStatic
        fun callAsync(callable: Callable<*>, executor: Executor?): TimeProvider {
            if (executor == null) {
                throw NullPointerException("Executor must not be null")
            } else {
                val task = TimeProvider()
                // The TimeProvider is returned right after execute is called, so a caller can get
                // it before the callable has run.
                executor.execute(CallbackTask(task, callable, 19))
                return task
            }
        }

        @JvmStatic
        fun createHelper(context: Context): ShareContentHelper {
            // applicationContext can be null, so the passed context is the fallback instead of
            // failing.
            val appContext: Context = context.applicationContext ?: context

            return ShareContentHelper(AppContextWrapper(appContext))
        }

        @JvmStatic
        fun forException(e: Exception): TimeProvider {
            val source = TimeProvider()
            source.setException(e)
            return source
        }

        /**
         * Returns a TimeProvider already settled with result, which may be null. The empty cases
         * of both whenAll helpers use it, and forException is its failing counterpart.
         */
        @JvmStatic
        fun forResult(result: Any?): TimeProvider {
            val tcs = TimeProvider()
            tcs.setResult(result)
            return tcs
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildKeyset(kg: AnimationHolder) {
            // A null payload on the builder marks it as already built, and each step below checks
            // that before writing.
            val builder = IssueStore2(14)
            val annotations = kg.annotations as KeyAnnotations?
            if (builder.payload == null) {
                throw IllegalStateException("setAnnotations cannot be called after build()")
            }
            builder.extra = annotations
            // entryMap values are lists, so every entry of every list becomes one KeyInfoEntry, in
            // map iteration order.
            for (entryList in (kg.entryMap as ConcurrentMap<*, *>).values) {
                for (entry in entryList as List<KeyEntry>) {
                    // The status is mapped by position: ordinals 1, 2 and 3 become ENABLED,
                    // DISABLED and DESTROYED, and ordinal 0 or any other value throws.
                    val keyState: KeyState = when (entry.status.ordinal) {
                        1 -> KeyState.ENABLED
                        2 -> KeyState.DISABLED
                        3 -> KeyState.DESTROYED
                        else -> throw IllegalStateException("Unknown key status")
                    }

                    var g = entry.typeUrl
                    // The prefix is 34 characters long, so substring(34) strips exactly that
                    // prefix. For example, type.googleapis.com/google.crypto.tink.AesGcmKey
                    // becomes tink.AesGcmKey, and other URLs stay whole.
                    if (g.startsWith("type.googleapis.com/google.crypto.")) {
                        g = g.substring(34)
                    }
                    // The output prefix is stored by its enum constant name, not by its ordinal.
                    val prefix = entry.outputPrefix.name
                    val entries = builder.payload as ArrayList<KeyInfoEntry>?
                        ?: throw IllegalStateException("addEntry cannot be called after build()")
                    entries.add(KeyInfoEntry(keyState, entry.keyId, g, prefix))
                }
            }
            // Without a primary entry no primary key id is set, and build() still runs.
            val primary = kg.primaryEntry as KeyEntry?
            if (primary != null) {
                val keyId = primary.keyId
                if (builder.payload == null) {
                    throw IllegalStateException("setPrimaryKeyId cannot be called after build()")
                }
                builder.value = keyId
            }
            // A GeneralSecurityException from build is rethrown as an unchecked
            // IllegalStateException, so callers need no checked handling.
            try {
                builder.build()
            } catch (e: GeneralSecurityException) {
                throw IllegalStateException(e)
            }
        }

        /**
         * loginType goes in seventh place, between birthDate and allowPartnerCommunication. Every
         * other argument copies a User field.
         */
        @JvmStatic
        fun toLoginRequest(t: User, loginType: String): UserInfo3 = UserInfo3(
            t.newsAlertsSettings,
            t.externalId,
            t.email,
            t.firstName,
            t.lastName,
            t.birthDate,
            loginType,
            t.allowPartnerCommunication,
            t.allowCommunication
        )
}
