/*
 * Starts queued work as soon as it may run: schedule sorts each spec into a delayed post for a
 * future run time, constraint tracking, or an immediate start. Specs with constraints are kept in
 * a set guarded by a lock and pushed to the ConstraintsTracker, whose callbacks start or stop the
 * work. A start-stop token per generational id marks work this scheduler has started, so neither
 * schedule nor the constraints-met callback starts it twice. Cancel, onExecuted and the not-met
 * callback remove tokens and stop work.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.work.Logger

/**
 * A Scheduler that schedules Work as soon as constraints are met.
 */
class GreedyScheduler(
    private val context: Context,
    configuration: WorkConfiguration,
    trackers: ConnectionProvider,
    private val processor: WorkManagerInstance
) : WorkScheduler, ConstraintsListener, WorkExecutionListener {
    /**
     * Receives the whole tracked set through replace and reports back to this object through
     * onAllConstraintsMet and onAllConstraintsNotMet.
     */
    private val workConstraintsTracker: ConstraintsTracker
    /**
     * Holds one token per started generational id; containsId serves as the already-started check
     * throughout.
     */
    private val startStopTokens: MultiHolder
    private val lock: Any
    /**
     * Null until the first schedule or cancel call, which computes it once from isDefaultProcess;
     * when it is false both calls return early.
     */
    private var isEnabled: Boolean? = null

    private val delayScheduler: DelayedWorkScheduler?
    private var registeredWithTracker = false
    /**
     * Specs waiting on constraints; read and changed only inside synchronized(lock).
     */
    private val workSpecs: MutableSet<WorkSpec> = HashSet()
    override fun schedule(vararg workSpecs: WorkSpec) {
        if (isEnabled == null) {
            isEnabled = isDefaultProcess(context, processor.configuration)
        }
        if (!isEnabled!!) {
            Logger.get()
            return
        }
        // Registers for execution callbacks just once, so onExecuted can clear tokens and tracked
        // specs when work finishes.
        if (!registeredWithTracker) {
            processor.workProcessor.addExecutionListener(this)
            registeredWithTracker = true
        }
        val constrainedWorkSpecs = HashSet<WorkSpec>()
        val constrainedWorkSpecIds = HashSet<String>()
        for (workSpec in workSpecs) {
            val workGenerationalId: WorkGenerationalId = workSpec.generationalId()
            // Specs that already hold a token are skipped entirely.
            if (!startStopTokens.containsId(workGenerationalId)) {
                val nextRunTime = workSpec.calculateNextRunTime()
                val now = System.currentTimeMillis()
                // Only ENQUEUED specs are handled; any other state is ignored.
                if (workSpec.state === WorkState.ENQUEUED) {
                    if (now < nextRunTime) {
                        if (delayScheduler != null) {
                            val runnables = delayScheduler.runnables
                            // Removing and cancelling the previous runnable for this id keeps at
                            // most one pending post per spec.
                            val runnable = runnables.remove(workSpec.id)
                            val b = delayScheduler.runnableScheduler
                            if (runnable != null) {
                                (b.handler as Handler).removeCallbacks(runnable)
                            }
                            val r =
                                DispatchRunnable(8, delayScheduler, workSpec)
                            runnables[workSpec.id] = r
                            val currentTimeMillis = System.currentTimeMillis()
                            // The delay uses a fresh clock read, e.g. a next run at 5000 ms with
                            // now at 2000 ms posts the runnable 3000 ms later.
                            val runAt: Long = workSpec.calculateNextRunTime() - currentTimeMillis
                            (b.handler as Handler).postDelayed(r, runAt)
                        }
                    } else if (workSpec.hasConstraints()) {
                        val constraints = workSpec.constraints
                        if (constraints.requiresDeviceIdle) {
                            // Don't do anything with this work spec.  This branch ensures that we don't
                            // add this work spec to any
                            // data structures for constraint tracking, and it won't
                            // be placed into Processor.
                            Logger.get()
                            workSpec.toString()
                        } else if (Build.VERSION.SDK_INT >= 24 && constraints.contentUriTriggers.isNotEmpty()) {
                            // Ignore requests that have content uri triggers.
                            Logger.get()
                            workSpec.toString()
                        } else {
                            // Only specs with constraints that need neither device idle nor
                            // content URI triggers reach the tracker.
                            constrainedWorkSpecs.add(workSpec)
                            constrainedWorkSpecIds.add(workSpec.id)
                        }
                    } else {
                        // Starting a new work unless one is started already.
                        if (!startStopTokens.containsId(workSpec.generationalId())) {
                            Logger.get()
                            processor.startWork(
                                startStopTokens.getOrCreate(workSpec.generationalId()),
                                null
                            )
                        }
                    }
                }
            }
        }
        // Tracked specs build up across calls, and replace gets the full set rather than just this
        // call's new specs; an empty batch leaves the tracker untouched.
        synchronized(lock) {
            if (!constrainedWorkSpecs.isEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds)
                Logger.get()
                this.workSpecs.addAll(constrainedWorkSpecs)
                workConstraintsTracker.replace(this.workSpecs)
            }
        }
    }

    /**
     * Cancels work with the given id.
     *
     * @param workSpecId The id of the work.
     */
    override fun cancel(workSpecId: String) {
        if (isEnabled == null) {
            isEnabled =
                isDefaultProcess(context, processor.configuration)
        }
        if (!isEnabled!!) {
            Logger.get()
            return
        }
        if (!registeredWithTracker) {
            processor.workProcessor.addExecutionListener(this)
            registeredWithTracker = true
        }
        Logger.get()
        // A pending delayed start for this id is withdrawn before any running work is stopped.
        if (delayScheduler != null) {
            val runnable = delayScheduler.runnables.remove(workSpecId)
            if (runnable != null) {
                (delayScheduler.runnableScheduler.handler as Handler).removeCallbacks(runnable)
            }
        }
        // Stops each token that removeByWorkSpecId returns for this id.
        for (token in startStopTokens.removeByWorkSpecId(workSpecId)) {
            processor.stopWork(token)
        }
    }

    /**
     * Called when work has finished executing; stops tracking its constraints.
     *
     * @param workGenerationalId The id of the work that completed including its generation.
     * @param needsReschedule Whether or not this work needs to reschedule.
     */
    override fun onExecuted(workGenerationalId: WorkGenerationalId, needsReschedule: Boolean) {
        // The token is dropped first, so a later schedule or constraints-met callback may start
        // this generational id again.
        startStopTokens.removeById(workGenerationalId)

        synchronized(lock) {
            for (workSpec in workSpecs) {
                if (workSpec.generationalId() == workGenerationalId) {
                    Logger.get()
                    workGenerationalId.toString()
                    workSpecs.remove(workSpec)
                    workConstraintsTracker.replace(workSpecs)
                    // Breaking right after the removal ends iteration over the set that was just
                    // changed, so only the first matching spec is removed.
                    break
                }
            }
        }
    }

    override fun hasLimitedSchedulingSlots(): Boolean {
        return false
    }

    /**
     * Handles [WorkSpec]s whose constraints have been satisfied.
     */
    override fun onAllConstraintsMet(workSpecs: MutableList<WorkSpec>) {
        for (workSpec in workSpecs) {
            val workGenerationalId: WorkGenerationalId = workSpec.generationalId()
            // Without this check, a spec whose constraints are reported as met again would be
            // started a second time.
            if (!startStopTokens.containsId(workGenerationalId)) {
                Logger.get()
                workGenerationalId.toString()
                val token: StartStopToken = startStopTokens.getOrCreate(workGenerationalId)
                processor.startWork(token, null)
            }
        }
    }

    /**
     * Handles [WorkSpec]s whose constraints are no longer satisfied.
     */
    override fun onAllConstraintsNotMet(workSpecs: ArrayList<WorkSpec>) {
        for (workSpec in workSpecs) {
            val id: WorkGenerationalId = workSpec.generationalId()
            Logger.get()
            id.toString()
            // Only work that holds a token is stopped; a spec never started here has none.
            val token: StartStopToken? = startStopTokens.removeById(id)
            if (token != null) {
                processor.stopWork(token)
            }
        }
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("GreedyScheduler")
    }

    /**
     * Runs after the property initializers above; the delay scheduler and the constraints tracker
     * both receive this object.
     */
    init {
        lock = Any()
        startStopTokens = MultiHolder(4)
        delayScheduler = DelayedWorkScheduler(
            this, configuration.runnableScheduler
        )
        workConstraintsTracker = ConstraintsTracker(trackers, this)
    }
}
