/*
 * Runs one of several Compose layout, semantics, lazy list and pager steps, chosen by caseId, on
 * the two values it captures as first and second. invoke either computes and returns a value (an
 * item provider, a scroll maximum or bounds) or sends the case to runAction and returns Unit.
 * runAction holds the cases with side effects: reading a value into a ValueHolder, collecting
 * semantics along a modifier chain, and the lookahead and main placement passes, which reset each
 * child's place order, place the children and mark the ones left unplaced. Each case casts first
 * and second to its own types, so the values passed in must match caseId or a ClassCastException
 * is thrown.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Rect as BoundsRect
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.runtime.collection.MutableVector
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope

import com.google.android.gms.common.internal.Preconditions
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.Scopes
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.data.model.news.Tag
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.ranges.IntRange
import androidx.compose.ui.node.DelegatingNode
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * DispatchLambda2's cases 0 to 11 (Compose's layout-node, semantics, lazy list and pager
 * lambdas), moved out of DispatchLambda2.kt line for line: only TaskQueueRunner, which nothing
 * reaches, constructs one (case 4).
 */
class DispatchLambda2ComposeNodes : AbstractLambda, Function0<Any?> {

    /**
     * Selects the branch in both invoke and runAction; it is fixed at construction.
     */
    val caseId: Int
    /**
     * first and second are untyped, and what each holds depends on caseId, for example a
     * ValueHolder and a node for cases 0 and 6.
     */
    val first: Any?
    val second: Any?

    constructor(caseId: Int, first: Any?, second: Any?) : super(0) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }


    /**
     * Fixes caseId at 8 and stores the arguments crosswise: the holder goes in first and the
     * layout node in second, which is the order case 8 reads them.
     */
    constructor(layoutNode: androidx.compose.ui.node.a, holder: ValueHolder<Any?>) : super(0) {
        caseId = 8
        second = layoutNode
        first = holder
    }


    fun runAction() {
        // Read once here because cases 9 and 10 both compare and reset each child's usageByParent
        // with these two values.
        val notUsed = LayoutUsage.NotUsed
        val inLayoutBlock = LayoutUsage.InLayoutBlock
        when (caseId) {
            // Reads the CompositionKeys.current local as seen from the node and leaves the result
            // in the holder for the caller to read.
            0 -> {
                (first as ValueHolder<Any?>).value =
                    NodeUtils.readLocal(second as LocalReaderNode, CompositionKeys.current)
            }

            5 -> {
                (first as PendingAction).javaClass
                throw NullPointerException()
            }

            // Copies the source's current value into the holder.
            6 -> {
                (first as ValueHolder<Any?>).value = (second as NodeValueSource).currentValue()
            }

            8 -> {
                // Walks the modifier nodes from tail to head and collects their semantics into the holder.
                val chain = (second as androidx.compose.ui.node.a).x
                val holder = first as ValueHolder<Any?>
                // The head's aggregateChildKindSet gathers the kind bits of the whole chain, so a
                // clear 8 bit lets the walk skip the chain entirely.
                if ((chain.head.aggregateChildKindSet and 8) != 0) {
                    var current: ModifierNode? = chain.tail
                    while (current != null) {
                        if ((current.kindSet and 8) != 0) {
                            var node: ModifierNode? = current
                            var stack: MutableVector<ModifierNode?>? = null
                            while (node != null) {
                                // The casts below require holder.value to already be a
                                // SemanticsConfig, unless a clearing node met earlier in the walk
                                // has replaced it with a fresh one.
                                if (node is SemanticsModifierNode) {
                                    // A clearing node discards everything collected so far by
                                    // putting a new config marked clearing into the holder; nodes
                                    // met later in the walk still add to that new config.
                                    if (node.clearsDescendants()) {
                                        val config = SemanticsConfig()
                                        holder.value = config
                                        config.clearing = true
                                    }
                                    if (node.mergesDescendants()) {
                                        (holder.value as SemanticsConfig).merging = true
                                    }
                                    node.applyTo(holder.value as SemanticsConfig)
                                } else if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                                    // Scans the delegate list through child. The first matching
                                    // delegate becomes node directly. From the second match on,
                                    // the pending node and every further match go onto the stack.
                                    // For example, if D1 and D3 match and D2 does not, D1 and D3
                                    // are pushed and node becomes null.
                                    var delegate = node.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<ModifierNode?>(16)
                                                }
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate, the loop goes on with it
                                    // in place; with none or several, the next node comes from the
                                    // stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                node = NodeUtils.pop(stack)
                            }
                        }
                        current = current.parent
                    }
                }
            }

            9 -> {
                val delegate = first as LookaheadMeasureDelegate
                val layoutDelegate = delegate.layoutDelegate
                // Place order numbering starts again from 0 for this pass.
                layoutDelegate.nextLookaheadPlaceOrder = 0
                val children = layoutDelegate.layoutNode.t()
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        // The !! throws if a child has no lookahead pass delegate.
                        val child = (content[index] as androidx.compose.ui.node.a).y.lookaheadPassDelegate!!
                        // Saves each child's last order and resets it to Int.MAX_VALUE. After
                        // placeChildren, a child whose order is still Int.MAX_VALUE was not placed
                        // in this pass.
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usageByParent == inLayoutBlock) {
                            child.usageByParent = notUsed
                        }
                    } while (++index < count)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.beforeLookaheadPlacement)
                (second as LookaheadPlaceable).measureResult().placeChildren()
                val placed = delegate.layoutDelegate.layoutNode.t()
                val placedCount = placed.size
                if (placedCount > 0) {
                    val content = placed.content
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a).y.lookaheadPassDelegate!!
                        val previous = child.previousPlaceOrder
                        val order = child.placeOrder
                        // Only children that were placed before and are not now get markNotPlaced.
                        // For example, previous 2 and now Int.MAX_VALUE marks the child; previous
                        // and current both Int.MAX_VALUE leaves it alone.
                        if (previous != order && order == Int.MAX_VALUE) {
                            child.markNotPlaced()
                        }
                    } while (++index < placedCount)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.afterLookaheadPlacement)
            }

            10 -> {
                val delegate = first as MainMeasureDelegate
                val layoutDelegate = delegate.layoutDelegate
                // The same reset, place and compare sequence as case 9, but for the main measure
                // pass. Here placeChildren runs on the inner coordinator of the node held in
                // second.
                layoutDelegate.nextPlaceOrder = 0
                val children = layoutDelegate.layoutNode.t()
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a).y.measurePassDelegate
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usageByParent == inLayoutBlock) {
                            child.usageByParent = notUsed
                        }
                    } while (++index < count)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.beforePlacement)
                (second as androidx.compose.ui.node.a).x.innerCoordinator.measureResult().placeChildren()
                val parentNode = delegate.layoutDelegate.layoutNode
                val placed = parentNode.t()
                val placedCount = placed.size
                if (placedCount > 0) {
                    val content = placed.content
                    var index = 0
                    do {
                        val node = content[index] as androidx.compose.ui.node.a
                        // Any change in a child's order calls G and w on the parent. Only a child
                        // whose order is still Int.MAX_VALUE is also marked not placed.
                        if (node.y.measurePassDelegate.previousPlaceOrder != node.r()) {
                            parentNode.G()
                            parentNode.w()
                            if (node.r() == Int.MAX_VALUE) {
                                node.y.measurePassDelegate.markNotPlaced()
                            }
                        }
                    } while (++index < placedCount)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.afterPlacement)
            }

            11 -> {
                val node = first as LayerDrawNode
                val target = second as DrawTarget
                val defaults = LayerDrawNode.defaults
                // Draws the layer node into the given target.
                node.draw(target)
            }
        }
    }

    override fun invoke(): Any? {
        when (caseId) {
            // Each case in this list runs through runAction and answers Unit.
            0, 5, 6, 8, 9, 10, 11, 14, 21, 23, 24, 26 -> {
                runAction()
                return Unit
            }

            1 -> {
                // Builds the lazy list's item provider from the current interval content and from
                // a key-to-index map limited to the list state's nearest range.
                val content = (first as ValueState<*>).value as ListIntervalContent
                val listState = second as ListScrollState
                val nearestRange = (listState.scrollPosition.nearestRange as MutableValueState<*>).value as IntRange
                val keyIndexMap = KeyIndexMap(nearestRange, content)
                return ListItemProvider(listState, content, keyIndexMap)
            }

            2 -> {
                val info = (first as Function0<*>).invoke() as ItemsInfo
                val position = second as ScrollPositionSource
                // While it can still scroll forward the maximum is one past the item count, e.g.
                // 10 items gives 11.0f; at the end the current position is used.
                return if (!position.isAtEnd()) info.itemCount() + 1.0f else position.currentPosition
            }

            3 -> {
                // The pager counterpart of case 1: the same map is built over the pager state's
                // nearest range.
                val content = (first as ValueState<*>).value as PagerIntervalContent
                val pagerState = second as PagerState
                val nearestRange = pagerState.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = KeyIndexMap(nearestRange, content)
                return PagerItemProvider(pagerState, content, keyIndexMap)
            }

            4 -> {
                // Returns the given bounds when there are any. Otherwise it builds a rectangle at
                // the origin with the node's layout size, so a size of 100 by 40 gives Rect(0, 0,
                // 100, 40). Without layout coordinates the result is null.
                var bounds = first as BoundsRect?
                if (bounds == null) {
                    val coordinates = (second as CoordinatesNode).layoutCoordinates()
                    bounds = if (coordinates != null) {
                        val size = coordinates.size.toSize()
                        Rect(Offset.Zero, size)
                    } else null
                }
                return bounds
            }
        }
        // Any caseId not matched above returns Unit.
        return Unit
    }
}
