/*
 * Routes Android Handler messages to one of several receivers, chosen by the mode fixed at
 * construction: dialog button clicks and dismissals, a platform service reply, player state
 * updates for two player shapes, and codec input-buffer queuing. Each constructor sets mode and
 * target together. handleMessage switches first on mode and then on message.what, casting target
 * and message.obj to the types that branch expects. Counters on the player targets persist across
 * messages, so some updates are applied only when a counter reaches zero. Modes without a branch
 * fall through to the base Handler.
 */
package unnamed
import com.google.android.exoplayer2.Player.PositionInfo
import com.google.android.exoplayer2.PlaybackParameters

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.gms.internal.ads.zzasm

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

@Suppress("UNCHECKED_CAST", "DEPRECATION")
open class DispatchHandler : Handler {
    /**
     * Selects the branch of handleMessage: 0 to 6 have their own branches, and 7, set by the
     * Looper constructors, falls through to the base Handler.
     */
    val mode: Int
    /**
     * Read back through a cast in each mode's branch, so it must have the type that mode expects
     * or the cast throws ClassCastException.
     */
    val target: Any?

    constructor(mode: Int, target: Any?) : super() {
        this.mode = mode
        this.target = target
    }

    constructor(target: Any?, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    constructor(loop: Looper) : super(loop) {
        mode = 7
        target = Looper.getMainLooper()
    }

    constructor(loop: Looper, callback: Handler.Callback) : super(loop, callback) {
        mode = 7
        target = Looper.getMainLooper()
    }

    /**
     * Holds the dialog only weakly, so a click forwarded after the dialog has been collected
     * passes null to the listener.
     */
    constructor(dialog: DialogInterface) : super() {
        mode = 0
        target = WeakReference(dialog)
    }

    /**
     * Dispatch is by mode first and by what second; Handler.dispatchMessage calls this only when
     * no Callback was given or the Callback returned false.
     */
    override fun handleMessage(message: Message) {
        when (mode) {
            // The DialogInterface button constants are -1, -2 and -3, so what 1 below cannot be
            // mistaken for a click; any other what is ignored.
            0 -> when (message.what) {
                // Button click, forward to the dialog's listener
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL -> {
                    val buttonCallback = message.obj as DialogInterface.OnClickListener
                    buttonCallback.onClick((target as WeakReference<DialogInterface>).get(), message.what)
                }
                // Dismiss request
                1 -> (message.obj as DialogInterface).dismiss()
            }
            1 -> when (message.what) {
                1 -> {
                    CursorColumnReader.checkTarget(target)
                    throw NullPointerException()
                }
                2 -> {
                    CursorColumnReader.checkTarget(target)
                    throw NullPointerException()
                }
                3 -> {
                    CursorColumnReader.checkTarget(target)
                    throw NullPointerException()
                }
                else ->
                    throw RuntimeException("Unknown message $message")
            }
            2 -> when (message.what) {
                // what 1 flushes the helper's queued broadcasts; any other what reaches the base
                // Handler's handleMessage, which does nothing.
                1 -> (target as LocalBroadcastHelper).executePendingBroadcasts()
                else -> super.handleMessage(message)
            }
            // The crash check is repeated inside the outer try, and each level reports its own
            // Throwable to CrashShieldHandler.
            3 -> if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(this)) {
                        try {
                            val serviceListener = target as PlatformServiceConnection
                            if (message.what == serviceListener.requestId) { // make sure this is a valid response
                                val extras = message.data
                                val errorType = extras.getString("com.facebook.platform.status.ERROR_TYPE")
                                // An error-type key in the reply's data means failure, and the
                                // callback then gets null instead of the extras.
                                if (errorType != null) serviceListener.callback(null)
                                else serviceListener.callback(extras)
                                // Unbinding follows the callback in both the success and the error
                                // case, so each matching reply ends the binding.
                                try {
                                    serviceListener.appContext.unbindService(serviceListener)
                                } catch (e: IllegalArgumentException) {
                                    // service was not bound
                                }
                            }
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(t, this)
                        }
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, this)
                }
            }
            4 -> {
                // Every player update here goes through e, whose pending counters and flags
                // persist from one message to the next.
                val e = target as PlayerController
                when (message.what) {
                    0 -> {
                        val playbackInfo = message.obj as PlaybackInfo
                        val operationAcks = message.arg1
                        val positionDiscontinuityReason = message.arg2
                        // An arg2 of -1 means no discontinuity; any other value is passed on as
                        // the discontinuity's reason.
                        val positionDiscontinuity = positionDiscontinuityReason != -1
                        // arg1 counts the operations this update acknowledges; for example, with 3
                        // pending and arg1 = 2 the count drops to 1 and nothing is applied, so
                        // only the message that brings it to 0 takes effect.
                        e.pendingOperationAcks -= operationAcks
                        if (e.pendingOperationAcks == 0) {
                            // marks an unset time
                            val unsetTime = -9223372036854775807L
                            // An unset start is replaced by a copy that starts at 0, keeping the
                            // content position only for an ad period and otherwise leaving it
                            // unset.
                            val playbackInfo_ = (if (playbackInfo.startPositionUs == unsetTime) {
                                // Restart from position zero when the start position is unset
                                val periodId = playbackInfo.periodId
                                PlaybackInfo(
                                    playbackInfo.timeline, playbackInfo.manifest, periodId, 0L,
                                    if (periodId.isAd()) playbackInfo.contentPositionUs else unsetTime,
                                    playbackInfo.playbackState, playbackInfo.isLoading, playbackInfo.trackGroups,
                                    playbackInfo.trackSelectorResult, periodId, 0L, 0L, 0L)
                            } else playbackInfo)
                            // A change from a non-empty to an empty timeline resets the masking
                            // indices and position to zero.
                            if (!e.playbackInfo.timeline.isEmpty() && playbackInfo_.timeline.isEmpty()) {
                                e.maskingPeriodIndex = 0
                                e.maskingWindowIndex = 0
                                e.maskingWindowPositionMs = 0L
                            }

                            // Both flags are read before they are cleared, so this update reports
                            // whether a prepare or a seek was pending: reason 0 after a prepare, 2
                            // otherwise.
                            val timelineChangeReason = (if (e.hasPendingPrepare) 0 else 2)
                            val seekProcessed = e.hasPendingSeek
                            e.hasPendingPrepare = false
                            e.hasPendingSeek = false
                            e.updatePlaybackInfo(playbackInfo_, positionDiscontinuity, positionDiscontinuityReason, timelineChangeReason, seekProcessed)
                        }
                    }
                    1 -> {
                        val newPlaybackParameters = message.obj as PlaybackParameters
                        // Listeners hear of new parameters only when they differ from the current
                        // ones.
                        if (!e.playbackParameters.equals(newPlaybackParameters)) {
                            e.playbackParameters = newPlaybackParameters
                            e.notifyListeners(ListenerEvent(22, newPlaybackParameters))
                        }
                    }
                    2 -> {
                        val error = message.obj as ExoPlaybackException
                        e.notifyListeners(ListenerEvent(23, error))
                    }
                    else -> throw IllegalStateException()
                }
            }
            5 -> {
                val player = target as ListenerSet
                // The listener set is a CopyOnWriteArraySet, so each loop iterates over a snapshot
                // and is not disturbed by concurrent changes.
                val listeners = player.listeners as CopyOnWriteArraySet<PlayerEventListener>
                // Loops that only touch each listener stand for callbacks that do nothing
                when (message.what) {
                    // While this count is above 0, what 3 and what 6 do not apply their data.
                    0 -> player.pendingPrepareCount--
                    1 -> {
                        player.playbackState = message.arg1
                        for (listener in listeners) {
                            val state = player.playbackState
                            (listener as PlayerWrapper).eventSink?.onPlaybackStateChanged(state)
                        }
                    }
                    2 -> for (listener in listeners) listener.javaClass
                    3 -> if (player.pendingPrepareCount == 0) {
                        val update = message.obj as PlaylistUpdate
                        player.tracksSelected = true
                        val trackGroups = update.groups
                        val trackSelector = player.trackSelector
                        trackSelector.selectionInfo = update.info as SelectionInfo
                        for (listener in listeners) listener.javaClass
                    }
                    // Pre-decrement: with 2 seek acks pending, the first message lowers the count
                    // to 1 and is ignored, and the second lowers it to 0 and sets the position.
                    4 -> if (--player.pendingSeekAcks == 0) {
                        player.positionInfo = message.obj as PositionInfo
                        if (message.arg1 != 0) {
                            for (listener in listeners) listener.javaClass
                        }
                    }
                    // Unlike what 4, this does not consume an ack; the position is applied only
                    // when none are pending.
                    5 -> if (player.pendingSeekAcks == 0) {
                        player.positionInfo = message.obj as PositionInfo
                        for (listener in listeners) listener.javaClass
                    }
                    6 -> {
                        val sourceUpdate = message.obj as SourceUpdate
                        // Seek acks are subtracted even while a prepare is pending, but the
                        // timeline, manifest and position are taken only when none is.
                        player.pendingSeekAcks -= sourceUpdate.seekAcks
                        if (player.pendingPrepareCount == 0) {
                            player.timeline = sourceUpdate.timeline
                            player.manifest = sourceUpdate.manifest
                            player.positionInfo = sourceUpdate.positionInfo
                            for (listener in listeners) listener.javaClass
                        }
                    }
                    7 -> {
                        val metadata = message.obj as MetadataInfo
                        // Metadata is replaced, and the listeners touched, only when it differs
                        // from the current value.
                        if (!player.metadata.equals(metadata)) {
                            player.metadata = metadata
                            for (listener in listeners) listener.javaClass
                        }
                    }
                    8 -> {
                        val error = message.obj as zzasm
                        // Each listener is cast to PlayerWrapper, and one whose eventSink is null
                        // gets nothing.
                        for (listener in listeners) {
                            (listener as PlayerWrapper).eventSink?.dispatchEvent("onPlayerError", error)
                        }
                    }
                    else -> throw IllegalStateException()
                }
            }
            6 -> {
                val messageLoop = target as CryptoBufferQueue
                // Each buffer message returns its InputBufferInfo to this pool, under the pool's
                // lock, after the queue attempt, whether or not that attempt succeeded.
                val pool = CryptoBufferQueue.PARAMS_POOL
                // An unknown what is not thrown; it is reported through pendingError with the what
                // as the exception message.
                when (message.what) {
                    0 -> {
                        val stuff = message.obj as InputBufferInfo
                        try {
                            messageLoop.codec.queueInputBuffer(stuff.index, 0 /* offset is always zero */, stuff.size, stuff.presentationTimeUs, stuff.flags)
                        } catch (e: RuntimeException) {
                            // A codec failure is not thrown on this thread but handed to
                            // setIfUnset with pendingError, and the buffer info is still recycled
                            // below.
                            DiffItemCallback.setIfUnset(messageLoop.pendingError, e)
                        }
                        synchronized(pool) { pool.add(stuff) }
                    }
                    1 -> {
                        val stuff = message.obj as InputBufferInfo
                        try {
                            // Secure queuing holds the shared SECURE_LOCK, so secure queue calls
                            // made here for all CryptoBufferQueue instances run one at a time.
                            synchronized(CryptoBufferQueue.SECURE_LOCK) { messageLoop.codec.queueSecureInputBuffer(stuff.index, 0 /* offset is always zero */, stuff.cryptoInfo, stuff.presentationTimeUs, stuff.flags) }
                        } catch (e: RuntimeException) {
                            DiffItemCallback.setIfUnset(messageLoop.pendingError, e)
                        }
                        synchronized(pool) { pool.add(stuff) }
                    }
                    // Because a Handler handles its queue in order, this opens the condition only
                    // after the ordinary messages sent to it earlier have been handled.
                    2 -> messageLoop.conditionVariable.open()
                    else -> DiffItemCallback.setIfUnset(messageLoop.pendingError, IllegalStateException(message.what.toString()))
                }
            }
            else -> super.handleMessage(message)
        }
    }

}
