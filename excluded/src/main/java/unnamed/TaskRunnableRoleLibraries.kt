/*
 * Runs one of many deferred jobs chosen by tag, with first, second and third cast to the types
 * that tag needs, so a wrong pairing of tag and arguments fails with a ClassCastException. Most
 * tags hand their arguments straight to a single library or handler call. The rest add error
 * routing, such as passing a thrown exception to a failure callback or a TaskCompletionSource, or
 * add a guard that skips the work. Any unmatched tag, including 18, falls to the final branch,
 * which treats the arguments as an okhttp callback failure.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.Fragment
import com.appsflyer.internal.AFa1bSDK
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.firebase.perf.session.SessionManager
import com.telsanex.youpub.VideoPlayerHelper
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import javax.inject.Provider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Tags 0 to 17, 19 and the fallback of [TaskRunnable], moved out of it line for line: copies of
 * emoji2, AppsFlyer, Batch, Firebase Performance, Facebook, ExoPlayer, Play services tasks and okhttp
 * callback internals. EmojiFontLoader, which only TaskRunnable names, builds tag 0; no file builds
 * the others. Out of the build.
 */
class TaskRunnableRoleLibraries(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val tag: Int
) : Runnable {

    /**
     * Tag 0. Builds the default EmojiCompat config from the loader's context, points its metadata
     * loader at the given executor, and starts loading with a callback that also receives the
     * executor. Any Throwable on the way goes to callback.onFailed and the executor is shut down,
     * so a failed start does not leave the pool running. This includes the RuntimeException thrown
     * when no config is returned.
     */
    private fun initFontProvider() {
        val loader = first as EmojiFontLoader
        val callback = second as EmojiCompat.MetadataRepoLoaderCallback
        val executor = third as ThreadPoolExecutor
        try {
            val config = DefaultEmojiCompatConfig.create(loader.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

            val metadataLoader = config.metadataLoader
            metadataLoader as FontMetadataLoader
            // The executor field is written under the loader's own lock, so code that reads it
            // under that lock sees this assignment.
            synchronized(metadataLoader.lock) {
                metadataLoader.executor = executor
            }

            config.metadataLoader.load(ExecutorShutdownCallback(callback, executor))
        } catch (e: Throwable) {
            callback.onFailed(e)
            executor.shutdown()
        }
    }

    override fun run() {
        when (tag) {
            0 -> initFontProvider()
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = first as MutableList<Any?>
                val operation = second as FragmentOperation
                val controller = third as androidx.fragment.app.e

                // The operation is removed and passed on only while it is still in the list; if it
                // is already gone, the job does nothing.
                if (list.contains(operation)) {
                    list.remove(operation)

                    androidx.fragment.app.e.a(operation)
                }
            }

            2 -> {
                val impl = first as TransitionImpl
                val view = second as View?
                val rect = third as Rect

                TransitionImpl.getBoundsOnScreen(view, rect)
            }

            3 -> {
                val controller = first as androidx.fragment.app.e
                val view = second as View?
                val animationInfo = third as androidx.fragment.app.c
                controller.a.endViewTransition(view)
                animationInfo.a()
            }

            4 -> {
                first as QueryInterceptorDatabase
                throw NullPointerException()
            }

            // Tags 5, 6, 7 and 13 only forward their three arguments to a static call, with first
            // as its first parameter; the nullable casts let second and third be null.
            5 -> AFa1bSDK.f(
                first as AFa1bSDK,
                second as Context?,
                third as Intent?
            )

            6 -> com.batch.android.q.f.b(
                first as com.batch.android.q.f,
                second as com.batch.android.d1.d?,
                third as String?
            )

            7 -> com.batch.android.r.a.b(
                first as com.batch.android.r.a,
                second as Context?,
                third as com.batch.android.w0.c?
            )

            8 -> {
                val handler = first as WebLoginHandler
                val request = second as LoginRequest
                val bundle = third as Bundle

                // The code exchange runs first. Only if it returns without a FacebookException is
                // onComplete called with the bundle; otherwise it gets a null bundle and the
                // exception.
                try {
                    handler.processCodeExchange(bundle, request)
                    handler.onComplete(request, bundle, null)
                } catch (e2: FacebookException) {
                    handler.onComplete(request, null, e2)
                }
            }

            9 -> {
                val handler = first as NativeLoginHandler
                val request = second as LoginRequest
                val bundle = third as Bundle

                // FacebookServiceException is caught ahead of the general FacebookException so
                // that its error type, message and code reach handleResultError. Any other
                // FacebookException passes only its message, with null type and code.
                try {
                    handler.processCodeExchange(bundle, request)
                    handler.handleResultOk(bundle, request)
                } catch (e2: FacebookServiceException) {
                    handler.handleResultError(
                        request,
                        e2.b.errorType,
                        e2.b.getErrorMessage(),
                        e2.b.errorCode.toString()
                    )
                } catch (e2: FacebookException) {
                    handler.handleResultError(request, null, e2.message, null)
                }
            }

            10 -> {
                // Replays a downstream format change to one listener, taking the window index and
                // media period id from the dispatcher; the load data may be null.
                val dispatcher = first as MediaSourceEventListener.EventDispatcher

                val listener = second as MediaSourceEventListener
                val mediaLoadData = third as MediaLoadData?

                listener.onDownstreamFormatChanged(
                    dispatcher.windowIndex,
                    dispatcher.mediaPeriodId as MediaSource.MediaPeriodId?,
                    mediaLoadData
                )
            }

            11 -> {
                val callable = first as Callable<*>
                val executor = second as Executor?
                val completionSource = third as TaskCompletionSource<Any?>

                // Tag 11. The callable must return a Play services Task, and a
                // TaskCompletionListener tied to completionSource is added to it to run on
                // executor. If call throws, or its result is not a Task, that exception is set on
                // completionSource instead.
                try {
                    val task: Task<Any?> = callable.call() as Task<Any?>
                    task.addOnCompleteListener(executor, TaskCompletionListener(1, completionSource))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }

            12 -> {
                val service = first as IntentHandlingService
                val intent = second as Intent?
                val taskCompletionSource = third as TaskCompletionSource<Any?>

                // The finally block completes taskCompletionSource with null whether or not
                // handleIntent throws, so waiters are released either way; an exception from
                // handleIntent still propagates out of run.
                try {
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }

            13 -> SessionManager.a(
                first as SessionManager,
                second as Context?,
                third as PerfSession?
            )

            14 -> {
                val transportManager = first as TransportManager
                val traceMetric = second as TraceMetric?
                val taskCompletionSource = third as AppProcessState?

                val builder = PerfMetric.newBuilder()
                // Tags 14, 15 and 16 differ only in which metric is set. copyOnWrite gives the
                // builder its own instance before the setter changes it, and then the builder and
                // the app process state go to syncLog.
                builder.copyOnWrite()
                PerfMetric.setTraceMetric(builder.instance as PerfMetric, traceMetric)

                transportManager.syncLog(builder, taskCompletionSource)
            }

            15 -> {
                val transportManager = first as TransportManager
                val networkRequestMetric = second as NetworkRequestMetric?
                val taskCompletionSource = third as AppProcessState?

                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setNetworkRequestMetric(builder.instance as PerfMetric, networkRequestMetric)

                transportManager.syncLog(builder, taskCompletionSource)
            }

            16 -> {
                val transportManager = first as TransportManager
                val gaugeMetric = second as GaugeMetric?
                val taskCompletionSource = third as AppProcessState?

                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setGaugeMetric(builder.instance as PerfMetric, gaugeMetric)

                transportManager.syncLog(builder, taskCompletionSource)
            }

            17 -> {
                val personalization = first as Personalization
                val armKey = second as String?
                val container = third as ConfigContainer

                // The holder keeps a provider in first and, in second, a map from arm key to the
                // last choice id that was logged.
                val holder = personalization.state

                ((holder.first as Provider<*>).get() as AnalyticsComponentProvider?)?.also { analyticsComponent ->
                    with(container) {
                        // Nothing is logged unless the analytics component is present, both JSON
                        // objects are non-empty, metadata exists for armKey and its choiceId is a
                        // non-empty string.
                        if (personalizationMetadata.length() >= 1 && configs.length() >= 1) {
                            personalizationMetadata.optJSONObject(armKey)?.let { metadata ->
                                metadata.optString("choiceId").takeIf { it.isNotEmpty() }
                                    ?.also { choiceId ->
                                        @Suppress("UNCHECKED_CAST")
                                        (holder.second as MutableMap<Any?, Any?>).also { armMap ->
                                            synchronized(armMap) {
                                                // The check and the update run under the map's lock,
                                                // so a choice id is logged once per arm key.
                                                // Example: after c1 is logged for key k, a later run
                                                // with k and c1 returns from run here, while c2
                                                // replaces c1 and is logged again.
                                                if (choiceId == armMap[armKey]) return
                                                armMap[armKey] = choiceId
                                            }
                                        }

                                        Bundle().let { bundle ->
                                            bundle.putString("arm_key", armKey)
                                            bundle.putString("arm_value", configs.optString(armKey))
                                            bundle.putString(
                                                "personalization_id",
                                                metadata.optString("personalizationId")
                                            )
                                            // armIndex defaults to -1 when the metadata lacks it.
                                            bundle.putInt(
                                                "arm_index",
                                                metadata.optInt("armIndex", -1)
                                            )
                                            bundle.putString(
                                                "group",
                                                metadata.optString("group")
                                            )
                                            val logger = analyticsComponent as AnalyticsEventLogger
                                            logger.logEvent(
                                                "fp",
                                                "personalization_assignment",
                                                bundle
                                            )

                                            // A second event, carrying only the choice id, follows
                                            // the assignment event.
                                            Bundle().let { updateInfo ->
                                                updateInfo.putString("_fpid", choiceId)

                                                logger.logEvent("fp", "_fpc", updateInfo)
                                            }
                                        }
                                    }
                            }
                        }
                    }
                }

            }


            19 -> {
                val forwarder = first as CallbackForwarder

                val callback = second as okhttp3.Callback
                val response = third as okhttp3.Response

                // Tag 19. If the underlying call was canceled, the callback receives onFailure
                // with an IOException reading Canceled in place of onResponse.
                if ((forwarder.call as ForwardingCall).delegate.isCanceled()) {
                    callback.onFailure(forwarder.call as ForwardingCall, IOException("Canceled"))
                } else {
                    callback.onResponse(forwarder.call as ForwardingCall, response)
                }
            }


            else -> {
                // Fallback for any unmatched tag: the third argument is passed on as the failure
                // and may be null.
                val forwarder = first as CallbackForwarder

                val callback = second as okhttp3.Callback
                val error = third as Throwable?

                callback.onFailure(forwarder.call as ForwardingCall, error)
            }
        }

    }
}
