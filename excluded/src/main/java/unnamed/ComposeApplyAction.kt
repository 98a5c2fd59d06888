/*
 * Runs one of four slot-table operations chosen by kind, as a three-argument function over an
 * applier, a slot writer and a remember manager. Kinds 0 and 1 call a stored block; kind 2 moves
 * the writer forward to an anchor while counting nodes passed; any other kind moves an anchored
 * group in from another slot table.
 */
package unnamed

class ComposeApplyAction(private val kind: Int, private val block: Any?, private val value: Any?) : AbstractLambda(3), Function3<Applier<Any?>, SlotWriter, RememberManager, Unit> {
  override operator fun invoke(applier: Applier<Any?>, slots: SlotWriter, rememberManager: RememberManager) {
    when (kind) {
      0 -> {
        val block = block as Function2<Any?, Any?, Unit>
        val current = applier.current
        val value = value
        block.invoke(current, value)
      }
      1 -> {
        val block = block as Function1<Any?, Unit>
        val value = value as ComposerImpl
        val composition = value.composition
        block.invoke(composition)
      }
      2 -> {
        val block = block as IntRef
        val value = value as Anchor
        val pos = slots.anchorIndex(value)
        // The anchor must lie ahead of the current group, since both walks below only move
        // forward.
        runtimeCheck(slots.currentGroup < pos)
        ComposerImpl.positionToParentOf(slots, applier, pos)
        val groupKey = slots.currentGroup
        // Walk up to the nearest enclosing node group.
        var i = slots.parent
        while (i >= 0 && !slots.groups.isNode(slots.groupIndexToAddress(i))) {
          i = slots.parent(slots.groups, i)
        }
        // Counting starts just after that node group, or at 0 when none exists and i ended at -1.
        i = i + 1
        var count = 0
        while (i < groupKey) {
          // A group that contains the current group is entered, not skipped; entering a node
          // restarts the count, since positions are relative to the innermost node.
          if (slots.indexInGroup(groupKey, i)) {
            if (slots.groups.isNode(slots.groupIndexToAddress(i))) {
              count = 0
            }
            i = i + 1
            continue
          }
          // A sibling node adds 1; a non-node group adds the nodes it holds, so groups holding 2
          // and 1 nodes give 3.
          count = count + (if (slots.groups.isNode(slots.groupIndexToAddress(i))) 1 else slots.groups.nodeCount(slots.groupIndexToAddress(i)))
          i = i + slots.groupSize(i)
        }
        while (slots.currentGroup < pos) {
          if (slots.indexInGroup(pos, slots.currentGroup)) {
            val current = slots.currentGroup
            // Only a node group on the path moves the applier down into that node, and the count
            // restarts from there.
            if (current < slots.currentGroupEnd && slots.groups.isNode(slots.groupIndexToAddress(current))) {
              val address = slots.groupIndexToAddress(slots.currentGroup)
              applier.down(if (slots.groups.isNode(address)) slots.slots[slots.dataIndexToDataAddress(slots.nodeIndex(slots.groups, address))] else null)
              count = 0
            }
            slots.startGroup()
            continue
          }
          // Groups wholly before the anchor are skipped, adding what skipGroup returns.
          count = count + slots.skipGroup()
        }
        runtimeCheck(slots.currentGroup == pos)
        // The node count is handed back to the caller through the IntRef.
        block.element = count
        return
      }
      else -> {
        // Insertion mode brackets moving the anchored group out of the other table.
        slots.beginInsert()
        val table = block as SlotTable
        val anchor = value as Anchor
        slots.moveFrom(table, table.anchorIndex(anchor))
        slots.endInsert()
        return
      }
    }
  }
}
