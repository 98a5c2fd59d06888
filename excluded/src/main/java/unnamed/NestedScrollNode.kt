package unnamed

import androidx.compose.ui.Modifier
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope

class NestedScrollNode(
    initialConnection: TimeSpanSource,
    initialDispatcher: SuspendTimer?
) : Modifier.Node(), ConsumerNode, TimeSpanSource {

    @JvmField
    var connection: TimeSpanSource = initialConnection

    /**
     * Without a given dispatcher a fresh one is made, so attach always has a target.
     */
    @JvmField
    var parentCoroutineScope: SuspendTimer =
        initialDispatcher
            ?: SuspendTimer()

    override val providedValues: ComposableLambdaFactory =
        ModifierLocalMaps.singleEntry(Pair(NestedScrollLocal.key, this))

    /**
     * The parent sees this node's share as already consumed. For example, if the connection takes
     * (0,4) of an available (0,10), the parent gets span plus (0,4) and only (0,6) available.
     */
    override fun computeTimeOffset(
        source: Int,
        span: Offset,
        onTheSpotSpan: Offset
    ): Offset {
        // first, let this node's connection consume
        val selfOffset = connection.computeTimeOffset(source, span, onTheSpotSpan)
        // then ask ancestors
        val parentOffset = parentConnection?.computeTimeOffset(
            source,
            span + selfOffset,
            onTheSpotSpan - selfOffset
        ) ?: Offset.Zero
        // merge results for total scrolled by this node
        return selfOffset + parentOffset
    }

    /**
     * Ancestors go first here. For example, with 100 available and 30 taken by the parent, the
     * connection sees 70, and the result is 30 plus its share.
     */
    override suspend fun awaitDelay(available: Velocity): Velocity {
        // first, let ancestors consume
        val parentConsumed = parentConnection?.awaitDelay(available) ?: Velocity.Zero
        // then this node's connection gets what is left
        val selfDelay = connection.awaitDelay(available - parentConsumed)
        return parentConsumed + selfDelay
    }

    override suspend fun awaitSpan(
        source: Velocity,
        b: Velocity
    ): Velocity {
        // first, let this node's connection consume
        val selfDelay = connection.awaitSpan(source, b)
        // then ask ancestors
        val parentDelay = parentConnection?.awaitSpan(
                source + selfDelay,
                b - selfDelay
            )
            ?: Velocity.Zero
        // merge results for total flung by this node
        return selfDelay + parentDelay
    }

    override fun onAttached() {
        attach()
    }

    override fun getLocal(m: ProvidableKey): Any? =
        Utils.findNearestAncestorValue(this, m)

    /**
     * The context is cleared only if no other node has attached since, so a newer owner is not
     * erased.
     */
    override fun onDetached() {
        // release the dispatcher if it still points at this node
        if (parentCoroutineScope.context === this) {
            parentCoroutineScope.context = null
        }
    }

    /**
     * The scope of the nearest ancestor nested scroll node, else the dispatcher's scope.
     */
    val coroutineScope: CoroutineScope
        get() {
            val parentNode = if (isAttached) {
                Utils.findNearestAncestorValue(this, NestedScrollLocal.key) as NestedScrollNode?
            } else null
            // The lookup recurses, so the outermost attached node's scope wins. If there is none
            // and the dispatcher has no scope, this throws IllegalStateException.
            return parentNode?.coroutineScope
                ?: parentCoroutineScope.scope
                ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        }

    /**
     * It is null while detached, so scroll and fling then pass only through connection.
     */
    val parentConnection: TimeSpanSource?
        get() = if (isAttached) {
            Utils.findNearestAncestorValue(this, NestedScrollLocal.key) as TimeSpanSource?
        } else null

    fun attach() {
        parentCoroutineScope.context = this
        // The lambda resolves coroutineScope on each call, so it follows ancestor changes made
        // after attach.
        parentCoroutineScope.dispatcherProvider = { coroutineScope }
        parentCoroutineScope.scope = nodeCoroutineScope
    }

    override fun computePreTimeOffset(source: Int, span: Offset): Offset {
        // first, let ancestors consume
        val parentOffset = parentConnection?.computePreTimeOffset(source, span) ?: Offset.Zero
        // then this node's connection gets what is left
        return parentOffset + connection.computePreTimeOffset(source, span - parentOffset)
    }
}
