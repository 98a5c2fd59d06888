/*
 * Implements several one-method interfaces: it builds a fixed array of three extractors for any
 * URI, reads a long flag, releases Releasable resources, maps any error to an empty string,
 * filters node pairs by weight, and throttles a directory-entry count into a storage answer. The
 * storage check keeps its counter, timestamp and cached answer in DirectoryEntryBudget, guarded by
 * that object's lock. The companion holds AppDatabaseSchema instances as static fields, along with
 * static helpers for snapshots and slot tables. The snapshot helpers share SnapshotGlobals state:
 * running a block under a read observer, registering apply observers, advancing the global
 * snapshot when modified, and taking nested mutable snapshots. moveGroup moves a group between two
 * SlotWriters.
 */
package unnamed

import androidx.compose.runtime.snapshots.MutableSnapshot
import app.cash.sqldelight.db.AfterVersion
import com.google.android.exoplayer2.extractor.Extractor

import android.net.Uri
import android.os.SystemClock
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

/**
 * The roles of [AppDatabaseSchema] moved out of it line for line: its interface implementations
 * (extractors, flags, resource closer, error mapper, node filter, capacity check), whose companion
 * instances nothing reads, and copies of Compose snapshot and slot-table internals, called only by
 * DistinctFlowCollector, which nothing reaches. Out of the build.
 */

class AppDatabaseSchemaRoles() : FlagSupplierBase, ExtractorsProvider, ResourceCloser, ErrorMapper, FlagValueSource, CapacityCheck {

    /**
     * The variant argument is ignored, so both constructors build the same object.
     */
    constructor(variant: Int) : this()

    /**
     * A new array is built on each call, so every caller gets fresh extractor instances in the
     * fixed order primary, secondary, tertiary.
     */
    fun createProviders(): Array<Extractor> {
        return arrayOf(PrimaryExtractor(), SecondaryExtractor(), TertiaryExtractor())
    }

    /**
     * The result of FlagsSupplier.instance.get() is discarded. The value returned is
     * ClientFlags.longFlag cast to Long, and a non-Long value makes that cast throw.
     */
    override fun getFlagValue(): Any {
        FlagsSupplier.instance.get()
        return ClientFlags.longFlag.get() as Long
    }

    /**
     * A null or non-Releasable resource makes the cast throw before release is reached.
     */
    override fun closeResource(resource: Any?) {
        (resource as Releasable).release()
    }

    /**
     * The URI and the header map are not consulted; every request gets the same three extractors
     * from createProviders.
     */
    override fun getExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        return createProviders()
    }

    /**
     * Every input, null included, yields the same empty string.
     */
    override fun errorToEmptyString(error: Any?): Any {
        return ""
    }

    /**
     * Returns true only when each side is either not a WeightedNode or has a weight above 100. For
     * example, weights 150 and 101 give true, weights 150 and 50 give false, and a plain node
     * paired with weight 101 gives true.
     */
    override fun accepts(pair: NodePair): Boolean {
        val first = pair.first
        if (first !is WeightedNode || first.weight > 100) {
            val second = pair.second
            if (second !is WeightedNode || second.weight > 100) {
                return true
            }
        }
        return false
    }

    override fun hasAvailableStorage(): Boolean {
        val result: Boolean
        synchronized(DirectoryEntryBudget.lock) {
            // re-count the directory entries at most every 30 calls or 30 seconds
            if (DirectoryEntryBudget.callsSinceCheck++ >= 30 || SystemClock.uptimeMillis() > DirectoryEntryBudget.lastCheckTime + 30000) {
                // The post-increment compares the old value. After a reset, calls see 0 through 29
                // without a recount, and the 31st call recounts unless 30000 ms of uptime pass
                // first.
                DirectoryEntryBudget.callsSinceCheck = 0
                DirectoryEntryBudget.lastCheckTime = SystemClock.uptimeMillis()
                // A null listing counts as zero entries. The limit is strict: 799 entries give
                // true and 800 give false.
                val entries = DirectoryEntryBudget.directory.list()
                DirectoryEntryBudget.belowEntryLimit = (entries ?: arrayOfNulls<String>(0)).size < 800
            }
            // Between recounts, every caller gets the cached answer, read under the same lock that
            // guards the update.
            result = DirectoryEntryBudget.belowEntryLimit
        }
        return result
    }

    companion object {
        /**
         * Each field holds its own AppDatabaseSchema built with variant 0, which that constructor
         * ignores.
         */
        @JvmField
        val SCHEMA = AppDatabaseSchema(0)

        @JvmField
        val CANDIDATE_FILTER = AppDatabaseSchema(0)

        @JvmField
        val EXTRACTORS = AppDatabaseSchema(0)

        @JvmField
        val RESOURCE_CLOSER = AppDatabaseSchema(0)

        @JvmField
        val ERROR_MAPPER = AppDatabaseSchema(0)

        @JvmField
        val FLAG_SUPPLIER = AppDatabaseSchema(0)

        @JvmField
        val CAPACITY_CHECK = AppDatabaseSchema(0)

        @JvmStatic
        fun createUnobservedSnapshot(): Snapshot {
            // Wraps the thread's current snapshot, which may be null, in a transparent snapshot,
            // passing null and false for the remaining arguments.
            return SnapshotGlobals.createTransparentSnapshot(SnapshotGlobals.threadSnapshot.get() as Snapshot?, null, false)
        }

        // moves a group with its slots and anchors from one writer into another; groups take five ints each
        @JvmStatic
        fun moveGroup(
            fromWriter: SlotWriter,
            fromIndex: Int,
            toWriter: SlotWriter,
            updateFromCursor: Boolean,
            updateToCursor: Boolean,
            removeSourceGroup: Boolean
        ): List<*> {
            val groupsToMove = fromWriter.groupSize(fromIndex)
            // sourceGroupsEnd is exclusive: groups fromIndex until sourceGroupsEnd move, and their
            // slots span sourceSlotsStart until sourceSlotsEnd.
            val sourceGroupsEnd = fromIndex + groupsToMove
            val sourceSlotsStart = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(fromIndex))
            val sourceSlotsEnd = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(sourceGroupsEnd))
            val slotsToMove = sourceSlotsEnd - sourceSlotsStart
            // Reads the second int of the group's record and tests the mask bits; when set, the
            // destination parent's mark is updated at the end.
            val hasMarks = fromIndex >= 0 && (fromWriter.groups[fromWriter.groupIndexToAddress(fromIndex) * 5 + 1] and 0xc000000) != 0
            // Room is opened in the destination before any copy, so both copyInto calls land in
            // reserved space at currentGroup and currentSlot.
            toWriter.insertGroups(groupsToMove)
            toWriter.insertSlots(slotsToMove, toWriter.currentGroup)
            // Moving the source gaps past the range makes its groups and slots contiguous, so one
            // copyInto can take each.
            if (fromWriter.groupGapStart < sourceGroupsEnd) {
                fromWriter.moveGroupGapTo(sourceGroupsEnd)
            }
            if (fromWriter.slotsGapStart < sourceSlotsEnd) {
                fromWriter.moveSlotGapTo(sourceSlotsEnd, sourceGroupsEnd)
            }
            val groups = toWriter.groups
            val currentGroup = toWriter.currentGroup
            val sourceGroups = fromWriter.groups
            val groupOffset = currentGroup * 5
            // Five ints are copied per group. For example, three groups from index 4 copy source
            // ints 20 until 35 to destination offset currentGroup * 5.
            sourceGroups.copyInto(groups, groupOffset, fromIndex * 5, sourceGroupsEnd * 5)
            val slots = toWriter.slots
            val currentSlot = toWriter.currentSlot
            fromWriter.slots.copyInto(slots, currentSlot, sourceSlotsStart, sourceSlotsEnd)
            val parent = toWriter.parent
            // Offset 2 holds the parent. The moved root takes the destination parent, and
            // descendants shift by parentDelta: with fromIndex 4 and currentGroup 10, a child
            // whose parent was 4 gets 10.
            groups[groupOffset + 2] = parent
            val parentDelta = currentGroup - fromIndex
            val moveEnd = currentGroup + groupsToMove
            val dataIndexDelta = currentSlot - toWriter.dataIndex(groups, currentGroup)
            var slotsGapOwner = toWriter.slotsGapOwner
            val slotsGapLen = toWriter.slotsGapLen
            val slotsCapacity = slots.size
            for (groupAddress in currentGroup until moveEnd) {
                if (groupAddress != currentGroup) {
                    groups[groupAddress * 5 + 2] += parentDelta
                }
                val newDataIndex = toWriter.dataIndex(groups, groupAddress) + dataIndexDelta
                val gapStart: Int
                // Groups past slotsGapOwner are encoded with gap start 0, and the others with the
                // writer's slotsGapStart. Offset 4 then stores the resulting data anchor.
                if (slotsGapOwner < groupAddress) {
                    gapStart = 0
                } else {
                    gapStart = toWriter.slotsGapStart
                }
                groups[groupAddress * 5 + 4] = SlotWriter.dataIndexToDataAnchor(newDataIndex, gapStart, slotsGapLen, slotsCapacity)
                // The gap owner is carried along as the loop passes it, so an owner inside the
                // moved range ends up past it.
                if (groupAddress == slotsGapOwner) {
                    slotsGapOwner++
                }
            }
            toWriter.slotsGapOwner = slotsGapOwner
            // locationOf finds the anchors inside the moved range. They are shifted by
            // parentDelta, inserted at the destination cursor's position and cleared from the
            // source list.
            val startAnchors = ArrayUtils.locationOf(fromWriter.anchors, fromIndex, fromWriter.getSize())
            val endAnchors = ArrayUtils.locationOf(fromWriter.anchors, sourceGroupsEnd, fromWriter.getSize())
            val anchors: List<*>
            if (startAnchors < endAnchors) {
                val sourceAnchors = fromWriter.anchors
                val movedAnchors = ArrayList<Anchor>(endAnchors - startAnchors)
                anchors = movedAnchors
                for (anchorIndex in startAnchors until endAnchors) {
                    val anchor = sourceAnchors[anchorIndex] as Anchor
                    anchor.location += parentDelta
                    movedAnchors.add(anchor)
                }
                val insertIndex = ArrayUtils.locationOf(toWriter.anchors, toWriter.currentGroup, toWriter.getSize())
                toWriter.anchors.addAll(insertIndex, movedAnchors)
                sourceAnchors.subList(startAnchors, endAnchors).clear()
            } else {
                anchors = emptyList<Any?>()
            }
            val parentGroup = fromWriter.parentOf(fromWriter.groups, fromIndex)
            val anchorsRemoved: Boolean
            // There are three cases: keep the source, remove through the cursor, or remove the raw
            // groups and slots directly.
            if (!removeSourceGroup) {
                anchorsRemoved = false
            } else if (updateFromCursor) {
                // To remove through the cursor, the writer enters the current group and then the
                // parent. After the removal, the skip/end pairs close both groups again.
                val needsStartGroups = parentGroup >= 0
                if (needsStartGroups) {
                    fromWriter.startGroup()
                    fromWriter.advanceBy(parentGroup - fromWriter.currentGroup)
                    fromWriter.startGroup()
                }
                fromWriter.advanceBy(fromIndex - fromWriter.currentGroup)
                anchorsRemoved = fromWriter.removeGroup()
                if (needsStartGroups) {
                    fromWriter.skipToGroupEnd()
                    fromWriter.endGroup()
                    fromWriter.skipToGroupEnd()
                    fromWriter.endGroup()
                }
            } else {
                anchorsRemoved = fromWriter.removeGroups(fromIndex, groupsToMove)
                fromWriter.removeSlots(sourceSlotsStart, slotsToMove, fromIndex - 1)
            }
            // The moved anchors were already taken out of the source, so a removal that reports
            // anchors signals an inconsistent table.
            if (anchorsRemoved) {
                RuntimeErrors.runtimeError("Unexpectedly removed anchors")
            }
            // Adds 1 when the moved root is itself a node, and otherwise the node count recorded
            // for it.
            toWriter.nodeCount += if (ArrayUtils.isNode(groups, currentGroup)) 1 else ArrayUtils.nodeCountOf(groups, currentGroup)
            // The destination cursor lands just after the moved groups and slots.
            if (updateToCursor) {
                toWriter.currentGroup = moveEnd
                toWriter.currentSlot = currentSlot + slotsToMove
            }
            if (hasMarks) {
                toWriter.updateContainsMark(parent)
            }
            return anchors
        }

        @JvmStatic
        fun observeReads(readObserver: ((Any) -> Unit)?, block: () -> Any?): Any? {
            // Without an observer, the block runs directly in the current snapshot.
            if (readObserver == null) {
                return block()
            }
            val previous = SnapshotGlobals.threadSnapshot.get() as Snapshot?
            val snapshot: Snapshot
            // A read-only current snapshot gets a nested snapshot carrying the observer. Otherwise
            // a transparent mutable snapshot wraps the previous one.
            if (previous != null && previous !is MutableSnapshot) {
                if (readObserver == null) {
                    return block()
                }
                snapshot = previous.takeNestedSnapshot(readObserver)
            } else {
                snapshot = TransparentObserverMutableSnapshot(previous as? MutableSnapshot, readObserver, null, true, false)
            }
            // The nested try restores the previous current snapshot before dispose, even when the
            // block throws.
            try {
                val current = snapshot.makeCurrent()
                try {
                    return block()
                } finally {
                    Snapshot.restoreCurrent(current)
                }
            } finally {
                snapshot.dispose()
            }
        }

        @JvmStatic
        fun registerApplyObserver(observer: (Any, Any) -> Unit): ApplyObserverHandle {
            // The global snapshot is advanced with REGISTER before the observer is added under the
            // lock.
            SnapshotGlobals.advanceGlobalSnapshot(SnapshotActions.REGISTER)
            synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.applyObservers.add(observer)
            }
            return ApplyObserverHandle(observer as ApplyObserver, 0)
        }

        @JvmStatic
        fun advanceIfModified() {
            val changes: Boolean
            // Only the check runs under the lock. The global snapshot advances with NOTIFY only
            // when its modified set is non-null and non-empty.
            synchronized(SnapshotGlobals.lock) {
                val modified = (SnapshotGlobals.globalSnapshot.get() as GlobalSnapshot).modified
                changes = modified != null && modified.isNotEmpty()
            }
            if (changes) {
                SnapshotGlobals.advanceGlobalSnapshot(SnapshotActions.NOTIFY)
            }
        }

        @JvmStatic
        fun takeMutableSnapshot(readObserver: ((Any) -> Unit)?, writeObserver: WriteObserver): MutableSnapshot {
            // Throws unless the current snapshot is mutable and yields a nested mutable snapshot.
            val current = SnapshotGlobals.currentSnapshot()
            val mutable: MutableSnapshot?
            if (current is MutableSnapshot) {
                mutable = current
            } else {
                mutable = null
            }
            if (mutable != null) {
                val nested = mutable.takeNestedMutableSnapshot(readObserver, writeObserver)
                if (nested != null) {
                    return nested
                }
            }
            throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
        }
    }
}
