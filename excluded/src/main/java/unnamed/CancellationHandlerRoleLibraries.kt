/*
 * Each call does one of several jobs, chosen by the integer branch, and casts the three captured
 * values to whatever types that job needs. The general invoke takes any argument and routes it.
 * Branches 1 to 3 go to placeContent with a placement scope. Branches 7, 8, 14, 24 and every
 * branch with no arm of its own go to the Throwable overload. The rest are handled inline. The
 * captured fields are read-only, so a call depends only on its argument and on those values. A
 * branch paired with captured values of the wrong types fails with ClassCastException at the first
 * cast.
 */
package unnamed

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import coil.request.NullRequestDataException
import com.telsanex.avengers.category.CategoryViewModel
import com.telsanex.avengers.news.categories.list.CategoryListFragment
import com.telsanex.data.model.news.Category
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.LifecycleOwner

/**
 * Branches 0 to 10, 12 to 14, 24 and the Throwable fallback of [CancellationHandler], moved out of
 * it line for line: copies of Compose layout and lazy-list, navigation, lifecycle, coroutine channel
 * and coil internals. LoadTask builds branch 0, FragmentAttachListener 10 and ShowcaseLambda 24,
 * and none of them is reached; no file builds the others. Out of the build.
 */
class CancellationHandlerRoleLibraries(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val branch: Int,
) : Function1<Any?, Any?> {

    /**
     * Shared by branches 1 to 3; branch 3, and any other value that reaches here, takes the final
     * linear-layout arm.
     */
    fun placeContent(scope: LayoutPlacementScope) {
        when (branch) {
            1 -> {
                val node = primary as OffsetNode
                // Both arms round the node's offsets to whole pixels with the same measure scope;
                // the only difference is placeRelative versus place.
                if (node.rtlAware) {
                    val placeable = secondary as LayoutPlaceable
                    val density: PixelDensity = tertiary as LayoutMeasureScope
                    LayoutPlacementScope.placeRelative(
                        scope,
                        placeable,
                        density.roundToPx(node.offsetX),
                        density.roundToPx(node.offsetY),
                    )
                } else {
                    val placeable = secondary as LayoutPlaceable
                    val density: PixelDensity = tertiary as LayoutMeasureScope
                    LayoutPlacementScope.place(
                        scope,
                        placeable,
                        density.roundToPx(node.offsetX),
                        density.roundToPx(node.offsetY),
                    )
                }
            }
            2 -> {
                val placeable = primary as LayoutPlaceable
                val measureScope = secondary as LayoutMeasureScope
                val node = tertiary as PaddingNode
                // The horizontal offset comes from the left padding resolved for the current
                // layout direction, so the same padding values can yield different x positions in
                // left-to-right and right-to-left layouts.
                LayoutPlacementScope.place(
                    scope,
                    placeable,
                    measureScope.roundToPx(node.paddingValues.leftPadding(measureScope.layoutDirection)),
                    measureScope.roundToPx(node.paddingValues.topPadding()),
                )
            }
            else -> {
                val helper = primary as LinearMeasureHelper
                val result = secondary as LinearMeasureResult
                val layoutDirection = (tertiary as LayoutMeasureScope).layoutDirection
                // Only the slice from startIndex up to endIndex is placed. mainAxisPositions is
                // indexed from the start of that slice, so with startIndex 2 and endIndex 5,
                // children 2, 3 and 4 read positions 0, 1 and 2.
                for (index in result.startIndex until result.endIndex) {
                    // Every placeable in the slice must already exist; a null entry throws
                    // NullPointerException here.
                    val placeable = helper.placeables[index]!!
                    val mainAxisPositions = result.mainAxisPositions as IntArray
                    val parentData = helper.measurables[index].parentData() as? LinearParentData
                    val crossAxisSize = result.crossAxisSize
                    // An alignment in the child's own parent data overrides the helper's default.
                    val alignment = parentData?.crossAxisAlignment ?: helper.crossAxisAlignment
                    // Space left on the cross axis for the alignment to share out; a cross size of
                    // 100 and a child of 40 leave 60.
                    val available = crossAxisSize - helper.crossAxisSize(placeable)
                    val orientation = helper.orientation
                    // Horizontal layouts align on the cross axis without mirroring.
                    val crossAxisPosition = alignment.align(
                        available,
                        if (orientation == LayoutOrientation.Horizontal) LayoutDirectionKind.Ltr else layoutDirection,
                        placeable,
                    )
                    // In a horizontal layout the main axis is x and the cross axis is y; a
                    // vertical layout swaps the two coordinates.
                    if (orientation == LayoutOrientation.Horizontal) {
                        LayoutPlacementScope.place(
                            scope,
                            placeable,
                            mainAxisPositions[index - result.startIndex],
                            crossAxisPosition,
                        )
                    } else {
                        LayoutPlacementScope.place(
                            scope,
                            placeable,
                            crossAxisPosition,
                            mainAxisPositions[index - result.startIndex],
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles the branches that react to a Throwable cause, and is also the fallback for branches
     * that have no case in the general invoke.
     */
    operator fun invoke(p1: Throwable) {
        when (branch) {
            // The primary callback receives the cause first, then the listener's channel is
            // cancelled with that same cause, and only after that are leftover elements drained.
            7 -> {
                (primary as Function1<Any?, Any?>).invoke(p1)
                val listener = secondary as Listener
                (listener.channel as BufferChannel).cancel(p1)
                // Hand every element still buffered to the undelivered-element callback.
                do {
                    var element = (listener.channel as BufferChannel).poll()
                    // A polled FailedResult counts as no element, so it ends the drain just as an
                    // empty channel does.
                    if (element is FailedResult) {
                        element = null
                    }
                    // handled is null only when nothing was polled, so the loop keeps going while
                    // elements remain and passes each one to the tertiary callback together with
                    // the cause.
                    val handled = if (element == null) {
                        null
                    } else {
                        (tertiary as Function2<Any?, Any?, Any?>).invoke(element, p1)
                        Unit
                    }
                } while (handled != null)
            }
            8 -> {
                val dispatcher = primary as TaskRequest
                // The empty context is used both to ask whether dispatch is needed and as the
                // context for the dispatch itself.
                val context = EmptyCoroutineContext
                // When dispatch is needed, the lifecycle and watcher are wrapped in an
                // ObserverTask and handed to the dispatcher; otherwise the watcher is removed
                // right away on the calling thread.
                if (dispatcher.isDispatchNeeded(context)) {
                    dispatcher.dispatch(
                        context,
                        ObserverTask(secondary as ViewLifecycle, tertiary as LifecycleWatcher, 1),
                    )
                } else {
                    (secondary as ViewLifecycle).removeObserver(tertiary as LifecycleWatcher)
                }
            }
            14 -> {
                val awaiter = primary as PreDrawAwaiter
                val registrar = secondary as ViewTreeObserver
                val callback = tertiary as PreDrawCallback
                // A ViewTreeObserver that is no longer alive throws when listeners are removed
                // from it, so in that case the callback is removed from the view's current
                // observer instead.
                if (registrar.isAlive) {
                    registrar.removeOnPreDrawListener(callback)
                } else {
                    awaiter.view.viewTreeObserver.removeOnPreDrawListener(callback)
                }
            }
            24 -> {
                // The noElement sentinel means there is nothing to hand over, so the
                // undelivered-element callback is skipped.
                if (primary !== ChannelSymbols.noElement) {
                    val onUndeliveredElement = (secondary as ComposableLambdaFactory).onUndeliveredElement
                    val context = (tertiary as ContextCarrier).context
                    // The helper returns any failure rather than throwing it. A non-null failure
                    // is reported through the exception handler together with the carrier's
                    // context.
                    val failure = ContextUtils.callUndeliveredElement(onUndeliveredElement, primary, null)
                    if (failure != null) {
                        CoroutineExceptionReporter.handleException(context, failure)
                    }
                }
            }
            else -> {
                // Same reporting pattern as branch 24, but here the element is the secondary value
                // and the context is captured directly.
                val function = primary as Function1<Any?, Any?>
                val context = tertiary as CoroutineContext
                val failure = ContextUtils.callUndeliveredElement(function, secondary, null)
                if (failure != null) {
                    CoroutineExceptionReporter.handleException(context, failure)
                }
            }
        }
    }

    /**
     * Runs the branch's job on the given argument and returns its result: Unit for side-effect
     * branches, true for branch 4, a DisposeAction for branch 6, an entry or null for branch 9,
     * and an image state for branch 13.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            // The sign converts between the caller's always-positive amount and the scroll
            // direction. For example, a backward scroll by 10 asks scrollBy for -10; if scrollBy
            // returns -4, consumed is 4, which is less than 10, so the job is cancelled.
            val valueToScrollBy = (p1 as Number).toFloat()
            val direction = if ((primary as KeyedScroll).isForward) 1.0f else -1.0f
            val adjusted = direction * valueToScrollBy
            val scrollConsumed = (secondary as ScrollTarget).scrollBy(adjusted) * direction
            // An exact float comparison: only full consumption keeps the job running.
            if (scrollConsumed < valueToScrollBy) {
                (tertiary as CancellableJob).cancel(
                    ExceptionFactory.cancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($scrollConsumed < $valueToScrollBy)",
                        null,
                    ),
                )
            }
            Unit
        }
        1, 2, 3 -> {
            placeContent(p1 as LayoutPlacementScope)
            Unit
        }
        4 -> {
            // An out-of-range index throws IllegalArgumentException before anything is launched;
            // with 5 items the valid indexes are 0 to 4.
            val index = (p1 as Number).toInt()
            val items = (primary as Function0<*>).invoke() as LazyListItems
            require(index >= 0 && index < items.itemCount()) {
                "Can't scroll to index $index, it is out of bounds [0, ${items.itemCount()})"
            }
            SharedUtils.launch(
                secondary as TaskScope,
                null,
                0,
                ScrollToIndexTask(tertiary as ListScrollState, index, null),
                3,
            )
            true
        }
        6 -> {
            val observer = SnapshotListener(tertiary as SessionTarget)
            val liveData = primary as androidx.lifecycle.b
            liveData.e(secondary as LifecycleOwner, observer)
            // The returned DisposeAction holds the same liveData and observer instances that were
            // just registered.
            DisposeAction(3, liveData, observer)
        }
        7, 8, 14, 24 -> {
            invoke(p1 as Throwable)
            Unit
        }
        // Returns null when the entry has no Destination or when navigate returns null. When
        // navigate returns the same destination, the original entry is reused. Any other target
        // gets a new entry built from the merged arguments, the controller's host lifecycle state
        // and its view model.
        9 -> {
            val entry = p1 as StackEntry
            var result: StackEntry? = null
            val destination = entry.destination as? Destination
            if (destination != null) {
                val navigator = primary as DestinationNavigator
                val arguments = entry.arguments()
                val options = secondary as NavigationOptions?
                AdEventHandler.verify(tertiary)
                val target = navigator.navigate(destination, arguments, options)
                if (target != null) {
                    if (target == destination) {
                        result = entry
                    } else {
                        val state = navigator.state()
                        val targetArguments = target.mergeArguments(entry.arguments())
                        val controller = state.controller
                        result = EntryFactory.create(
                            controller.context,
                            target,
                            targetArguments,
                            controller.hostLifecycleState(),
                            controller.viewModel,
                        )
                    }
                }
            }
            result
        }
        10 -> {
            val owner = p1 as LifecycleOwner?
            val navigator = primary as FragmentHostNavigator
            val fragment = secondary as Fragment
            // Skip fragments that still have a pending operation.
            val pending = navigator.pendingOps.any { (it as Pair<*, *>).first == fragment.tag }
            if (owner != null && !pending) {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // The watcher is added only when the fragment's view lifecycle has reached at
                // least CREATED.
                if (lifecycle.currentState().isAtLeast(LifecycleStage.CREATED)) {
                    val entry = tertiary as StackEntry
                    lifecycle.addObserver(navigator.observerFactory.invoke(entry) as LifecycleWatcher)
                }
            }
            Unit
        }
        12 -> {
            val result = p1 as ImageState
            // Each kind of result goes to its own optional callback, and a null callback is
            // skipped. Any other state calls nothing.
            if (result is NetworkSuccess) {
                (primary as Function1<Any?, Any?>?)?.invoke(result)
            } else if (result is NetworkError) {
                (secondary as Function1<Any?, Any?>?)?.invoke(result)
            } else if (result is NetworkFailure) {
                (tertiary as Function1<Any?, Any?>?)?.invoke(result)
            } else {
                result is ImageEmpty
            }
            Unit
        }
        13 -> {
            // Success swaps in the primary painter. A failure caused by NullRequestDataException
            // uses the secondary painter, and any other failure uses the tertiary one. A null
            // painter, or any other kind of state, leaves the result unchanged.
            var result = p1 as ImageState
            if (result is NetworkSuccess) {
                val painter = primary as PainterRef?
                if (painter != null) {
                    result = NetworkSuccess(painter)
                }
            } else if (result is NetworkFailure) {
                val errorResult = result.result
                if (errorResult.throwable is NullRequestDataException) {
                    val painter = secondary as PainterRef?
                    if (painter != null) {
                        result = NetworkFailure(painter, errorResult)
                    }
                } else {
                    val painter = tertiary as PainterRef?
                    if (painter != null) {
                        result = NetworkFailure(painter, errorResult)
                    }
                }
            }
            result
        }
        else -> {
            invoke(p1 as Throwable)
            Unit
        }
    }
}
