/*
 * Runs one of several actions over a shared list, chosen by classId: placing positioned item
 * groups or plain items in a layout scope, calling stored listeners, or reacting to paging load
 * errors. invoke dispatches the call, and placeItems does the layout work for classIds 0 and 2,
 * with 2 taking the plain-item branch. The list is the caller's own object, so load types added in
 * the error branch are visible to whoever passed it in.
 */
package unnamed

class ListenerInvoker(val classId: Int, list: ArrayList<Any?>) : AbstractLambda(1),
    (Any?) -> Any? {
    val items: MutableList<Any?> = list

    fun placeItems(scope: Scope) {
        var l = 0
        when (this.classId) {
            0 -> {
                val size = this.items.size
                while (l < size) {
                    val element = this.items[l] as ItemGroup
                    // Int.MIN_VALUE marks a group whose position is not set yet. Placing such a
                    // group throws.
                    if (element.mainAxisLayoutSize == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first".toString())
                    }
                    val placeables = element.placeables
                    val count = placeables.size
                    for (index in 0..<count) {
                        val placeable = placeables[index] as Item
                        val vertical = element.isVertical
                        // Offsets pack x in the upper 32 bits and y in the lower 32 bits. The
                        // main-axis size is the height for vertical groups and the width
                        // otherwise.
                        val mainAxisSize = if (vertical) placeable.height else placeable.width
                        var offset = element.offset
                        offset = element.offsetAt(index)
                        // Reversing mirrors only the main axis. With layout size 1000, y 100 and
                        // height 50, a vertical item moves to y 850.
                        if (element.reverseLayout) {
                            offset = PointUtils.packOffset(
                                if (vertical) (offset shr 32).toInt() else element.mainAxisLayoutSize - (offset shr 32).toInt() - mainAxisSize,
                                if (vertical) element.mainAxisLayoutSize - (offset and 4294967295L).toInt() - mainAxisSize else (offset and 4294967295L).toInt()
                            )
                        }
                        val visualOffset = element.visualOffset
                        // The visual offset is added to each component after any mirroring, so it
                        // is never reversed.
                        val y = (offset and 4294967295L).toInt() + (visualOffset and 4294967295L).toInt()
                        val position = PointUtils.packOffset((offset shr 32).toInt() + (visualOffset shr 32).toInt(), y)
                        if (vertical) {
                            Scope.placeWithLayer(scope, placeable, position)
                        } else {
                            Scope.placeRelativeWithLayer(scope, placeable, position)
                        }
                    }
                    l++
                }
            }

            else -> {
                val size = this.items.size
                while (l < size) {
                    // Plain items are placed as they are, with no offset or mirroring applied
                    // here.
                    Scope.place(scope, this.items[l] as Item)
                    l++
                }
            }
        }
    }

    override fun invoke(p: Any?): Any? {
        when (this.classId) {
            0 -> placeItems(p as Scope)
            1 -> {
                val size = this.items.size
                var l = 0
                while (l < size) {
                    (this.items[l] as (Any?) -> Unit)(p)
                    l++
                }
            }

            2 -> placeItems(p as Scope)
            else -> {
                val accessorState = p as AccessorState
                val refresh = accessorState.loadStateOf(LoadType.REFRESH)
                val append = accessorState.loadStateOf(LoadType.APPEND)
                val prepend = accessorState.loadStateOf(LoadType.PREPEND)
                // LoadStates takes prepend before append, the reverse of the order the states are
                // read in.
                val loadStates = LoadStates(refresh, prepend, append)
                val refreshFailed = refresh is LoadStateError
                val errorStates = accessorState.errorStates
                // Errors recorded earlier are cleared before the new states are examined.
                for (index in errorStates.indices) {
                    errorStates[index] = null
                }
                // A failed refresh is recorded and its load type unblocked. After that, append and
                // prepend errors are still retried but no longer recorded.
                if (refreshFailed) {
                    val loadType = LoadType.REFRESH
                    this.items.add(loadType)
                    accessorState.setBlockState(loadType, UnblockedState.UNBLOCKED)
                }
                if (loadStates.append is LoadStateError) {
                    if (!refreshFailed) {
                        val loadType = LoadType.APPEND
                        this.items.add(loadType)
                    }
                    // The retry is requested whether or not the append type was recorded.
                    accessorState.requestLoad(LoadType.APPEND)
                }
                if (loadStates.prepend is LoadStateError) {
                    if (!refreshFailed) {
                        val loadType = LoadType.PREPEND
                        this.items.add(loadType)
                    }
                    accessorState.requestLoad(LoadType.PREPEND)
                }
            }
        }
        return Unit
    }
}
