/*
 * A single FlowCollector routes each value it receives by an integer kind, and each branch reads
 * its owner and extra as different types. Some kinds forward or transform values to a downstream
 * collector held in owner. Others hand values to a page loader, run work in a job's context, or
 * update a ripple indication's press and state-layer tracking. The casts in each branch must match
 * the kind given at construction, or the first emit throws ClassCastException.
 */
package unnamed

import androidx.paging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// The roles of TaggedCollector that no file constructs (kinds 0 to 6 and any other but 7), moved out
// of it; the class keeps kind 7, which PurchasedIssueFlow builds.
class TaggedCollectorUnbuiltRoles(val kind: Int, val owner: Any, val extra: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val g = this.owner as FlowCollector<Any?>
                val response = value as Response<JsonResponse>
                // Kind 4 forwards the value only while the batcher is not finished, so responses
                // that arrive after finished is set are dropped without notice.
                if (!(this.extra as DefaultResponseBatcher).finished) {
                    g.emit(value)
                }
            }
            5 -> {
                val g = this.owner as FlowCollector<Any?>
                val state = value as SessionState
                // The key is true only when the session's login type equals the target string held
                // by the editor; a null userInfo makes the left side null, so the key is false and
                // NoProfile is emitted.
                val key = state.userInfo?.loginType == (this.extra as CacheEditor).target as String
                g.emit(if (key) {
                    val info = state.userInfo
                    when (state) {
                        is SignedIn -> UserProfileState(info)
                        is SignedInRefresh -> UserProfileHolder(info)
                        else -> {
                            // A matching state that is neither SignedIn nor SignedInRefresh resets
                            // the editor before UserProfileHolder2 is emitted.
                            this.extra.reset()
                            UserProfileHolder2(info)
                        }
                    }
                } else NoProfile)
            }
            6 -> {
                val g = this.owner as FlowCollector<Any?>
                // The cast only checks that the value is a list and ignores its contents, so each
                // list triggers a fresh access-token request whose result is emitted.
                value as List<*>
                val client = (this.extra as ProfileRepository).client
                g.emit(client.service.requestAccessToken(client.config, ProfileRepository.scopes))
            }
            1 -> {
                val viewportHintStateFlow = value as ViewportHintKey
                (this.owner as PageLoader).load(this.extra as LoadType, viewportHintStateFlow)
            }
            2 -> {
                val actionResult = value as FlowProducer<QueryResult>
                val p = ViewUtils.logger
                // Logging needs a logger to be set and level 2 to be loggable, but the page flow
                // is handled either way.
                if (p != null) {
                    val log = p as Logger
                    if (log.isLoggable(2)) {
                        log.log(2, "Collected $actionResult")
                    }
                }
                val job = this.owner as ActionJob
                val pageState = this.extra as PageFlowState
                // handlePageFlow runs in the job's context, so emit suspends until it returns.
                withContext(job.context) {
                    handlePageFlow(actionResult, job, pageState)
                }
            }
            3 -> {
                val g = this.owner as FlowCollector<Any?>
                val response = value as OperationOutcome<List<Pair<String, Any>>>
                val request = this.extra as QueryRequest
                // Outcomes pass when their id equals the query id as a string or when they have no
                // id; for example, with queryId 7 the ids "7" and null pass and "8" is dropped.
                if (response.id == request.queryId.toString() || response.id == null) {
                    g.emit(value)
                }
            }
            0 -> {
                val interaction = value as Interaction
                // Release and cancel remove the ripple that their originating press started, not
                // the release or cancel event itself.
                when (interaction) {
                    is PressInteraction -> (this.owner as RippleIndication).addInteraction(interaction, this.extra as CoroutineScope)
                    is ReleaseInteraction -> (this.owner as RippleIndication).removeInteraction(interaction.press)
                    is CancelInteraction -> (this.owner as RippleIndication).removeInteraction(interaction.press)
                    else -> {
                        // Hover, focus and drag interactions drive the state layer's alpha.
                        val stateLayer = (this.owner as RippleIndication).stateLayer
                        val scope = this.extra as CoroutineScope
                        // Each end event removes its matching start event, so the list holds only
                        // active interactions; any other type returns without touching the state
                        // layer.
                        when (interaction) {
                            is HoverEnterInteraction -> stateLayer.interactions.add(interaction)
                            is HoverExitInteraction -> stateLayer.interactions.remove(interaction.enter)
                            is FocusInteraction -> stateLayer.interactions.add(interaction)
                            is UnfocusInteraction -> stateLayer.interactions.remove(interaction.focus)
                            is DragStartInteraction -> stateLayer.interactions.add(interaction)
                            is DragStopInteraction -> stateLayer.interactions.remove(interaction.start)
                            is DragCancelInteraction -> stateLayer.interactions.remove(interaction.start)
                            else -> return
                        }
                        // The most recently added active interaction decides the layer, and
                        // nothing animates when it equals the current one.
                        val newInteraction = stateLayer.interactions.lastOrNull()
                        if (stateLayer.currentInteraction != newInteraction) {
                            if (newInteraction != null) {
                                val targetAlpha = when (interaction) {
                                    is HoverEnterInteraction -> stateLayer.rippleAlpha.value.hoveredAlpha
                                    is FocusInteraction -> stateLayer.rippleAlpha.value.focusedAlpha
                                    is DragStartInteraction -> stateLayer.rippleAlpha.value.draggedAlpha
                                    else -> 0f
                                }
                                // The spec follows the newly active interaction: focus and drag
                                // use a 45 ms linear tween with no delay, and hover uses the
                                // default spec.
                                val spec = when (newInteraction) {
                                    is HoverEnterInteraction -> defaultStateLayerSpec
                                    is FocusInteraction -> TweenSpec(45, 0, linearEasing)
                                    is DragStartInteraction -> TweenSpec(45, 0, linearEasing)
                                    else -> defaultStateLayerSpec
                                }
                                // The animation is launched in the scope taken from extra, so emit
                                // returns without waiting for it.
                                scope.launch { stateLayer.animateAlpha(targetAlpha, spec) }
                            } else {
                                val previous = stateLayer.currentInteraction
                                // When no interaction remains, the alpha fades to 0; a drag ending
                                // uses a 150 ms linear tween and every other case uses the default
                                // spec.
                                val spec = when (previous) {
                                    is HoverEnterInteraction -> defaultStateLayerSpec
                                    is FocusInteraction -> defaultStateLayerSpec
                                    is DragStartInteraction -> TweenSpec(150, 0, linearEasing)
                                    else -> defaultStateLayerSpec
                                }
                                scope.launch { stateLayer.animateAlpha(0f, spec) }
                            }
                            // Later events compare against this value, so an event that leaves the
                            // same top interaction does not restart the animation.
                            stateLayer.currentInteraction = newInteraction
                        }
                    }
                }
            }
            else -> {
                val g = this.owner as FlowCollector<Any?>
                g.emit(run {
                    val counter = this.extra as Counter
                    // Each value is paired with the counter's current count, for example 0 then 1,
                    // and the counter is advanced before the sign check.
                    val i = counter.count
                    counter.count = i + 1
                    // A count that has wrapped past Int.MAX_VALUE to a negative number makes emit
                    // throw instead of pairing the value with a negative index.
                    if (i < 0) throw ArithmeticException("Index overflow has happened")
                    IndexedValue(i, value)
                })
            }
        }
    }
}
