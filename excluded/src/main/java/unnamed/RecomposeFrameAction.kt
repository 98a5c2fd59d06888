/*
 * Runs one frame of recomposition. It first sends the frame time to animation awaiters, then
 * recomposes invalidated compositions, inserts pending late values, applies changes, applies late
 * changes and finally notifies every composition that took part. The five collections passed in
 * are working buffers shared across these phases, and each phase drains its buffer. Any exception
 * clears all five and ends the frame early after handing the error to the recomposer. Tracing
 * sections are always closed in finally blocks.
 */
package unnamed

import android.os.Trace
import kotlin.Unit

class RecomposeFrameAction(
    val recomposer: Recomposer,
    val invalidComposers: MutableList<ComposerState>,
    val lateComposers: MutableList<ComposerState>,
    val changedComposers: MutableSet<ComposerState>,
    val compositionsToApply: MutableList<ComposerState>,
    val deferredComposers: MutableSet<ComposerState>
) : Function1<Long, Unit> {
    override fun invoke(frameTime: Long) {
        if (recomposer.hasBroadcastFrameClockAwaiters) {
            Trace.beginSection("Recomposer:animation")
            try {
                recomposer.broadcastFrameClock.sendFrame(frameTime)
                // Publishes the state the animations changed, so this frame's recompose sees it.
                AppDatabaseSchemaRoles.advanceIfModified()
            } finally {
                Trace.endSection()
            }
        }
        Trace.beginSection("Recomposer:recompose")
        try {
            recomposer.recordComposerModifications()
            // Pending invalidations are moved into the local list under stateLock, emptying the
            // shared list so the same invalidation is not taken up again next frame.
            synchronized(recomposer.stateLock) {
                invalidComposers.addAll(recomposer.compositionInvalidations)
                recomposer.compositionInvalidations.clear()
            }
            val toRecompose = IdentityArraySet()
            val toInsert = IdentityArraySet()
            // Loops because recomposing can invalidate further compositions and late values can
            // produce more work; it ends only when both lists are empty after a pass.
            while (invalidComposers.isNotEmpty() || lateComposers.isNotEmpty()) {
                try {
                    invalidComposers.fastForEachIndexed { _, composer ->
                        toRecompose.add(composer)
                        recomposer.performRecompose(composer, toInsert)?.let { compositionsToApply.add(it) }
                    }
                } catch (e: Exception) {
                    // Errors while recomposing are reported as recoverable; the apply phases below
                    // report theirs without that flag.
                    recomposer.processCompositionError(e, recoverable = true)
                    clearAll(invalidComposers, lateComposers, compositionsToApply, changedComposers, deferredComposers)
                    return
                } finally {
                    // Cleared in every case, so the next pass only sees compositions invalidated
                    // by inserted values.
                    invalidComposers.clear()
                }
                if (toInsert.isNotEmpty()) {
                    synchronized(recomposer.stateLock) {
                        recomposer.knownCompositions.fastForEach { candidateComposer ->
                            if (!toRecompose.contains(candidateComposer) && candidateComposer.invalidate(toInsert)) {
                                invalidComposers.add(candidateComposer)
                            }
                        }
                    }
                }
                // Late values are handled only once no composition is waiting to recompose; the
                // inner loop repeats until a drain leaves lateComposers empty, collecting the
                // compositions that changed.
                if (invalidComposers.isEmpty()) {
                    try {
                        lateComposers.drainInto(recomposer)
                        while (lateComposers.isNotEmpty()) {
                            changedComposers += recomposer.performInsertValues(lateComposers, toInsert)
                            lateComposers.drainInto(recomposer)
                        }
                    } catch (e: Exception) {
                        recomposer.processCompositionError(e, recoverable = true)
                        clearAll(invalidComposers, lateComposers, compositionsToApply, changedComposers, deferredComposers)
                        return
                    }
                }
            }
            if (compositionsToApply.isNotEmpty()) {
                try {
                    // Added to deferredComposers before applying, so changesApplied below reaches
                    // them; because it is a set, a composition that also has late changes is held
                    // once.
                    deferredComposers += compositionsToApply
                    for (composer in compositionsToApply) {
                        composer.applyChanges()
                    }
                } catch (e: Exception) {
                    recomposer.processCompositionError(e)
                    clearAll(invalidComposers, lateComposers, compositionsToApply, changedComposers, deferredComposers)
                    return
                } finally {
                    compositionsToApply.clear()
                }
            }
            if (changedComposers.isNotEmpty()) {
                try {
                    deferredComposers += changedComposers
                    for (composer in changedComposers) {
                        composer.applyLateChanges()
                    }
                } catch (e: Exception) {
                    recomposer.processCompositionError(e)
                    clearAll(invalidComposers, lateComposers, compositionsToApply, changedComposers, deferredComposers)
                    return
                } finally {
                    changedComposers.clear()
                }
            }
            if (deferredComposers.isNotEmpty()) {
                try {
                    for (composer in deferredComposers) {
                        composer.changesApplied()
                    }
                } catch (e: Exception) {
                    recomposer.processCompositionError(e)
                    clearAll(invalidComposers, lateComposers, compositionsToApply, changedComposers, deferredComposers)
                    return
                } finally {
                    deferredComposers.clear()
                }
            }
            synchronized(recomposer.stateLock) {
                recomposer.deriveStateLocked()
            }
            currentSnapshot().notifyObjectsInitialized()
            // Reached only when every phase succeeded, which is the one place the error state is
            // cleared.
            recomposer.errorState = null
        } finally {
            Trace.endSection()
        }
    }
}
