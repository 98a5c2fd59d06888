/*
 * Maps each group's location to where its nodes start in one flat node list. Each start is the sum
 * of the node counts of the groups listed before it. shiftGroupStart resizes a group and moves the
 * later starts by the change, so the ranges stay contiguous.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

class KeyIndexMap {
    @JvmField val keyInfos: List<GroupKeyInfo>
    @JvmField val groupInfos: HashMap<Any, GroupNodeInfo>
    @JvmField val keyIndexLookup: Lazy<Any?>
    @JvmField var groupCount: Int = 0
    @JvmField val startIndex: Int
    @JvmField val keyOffsets = ArrayList<Any>()

    constructor(startIndex: Int, keyInfos: ArrayList<GroupKeyInfo>) {
        require(startIndex >= 0) { "Invalid start index" }

        this.startIndex = startIndex
        this.keyInfos = keyInfos

        val linkedHashMap = HashMap<Any, GroupNodeInfo>()
        var dataIndex = 0

        val length = keyInfos.size

        // Node counts 2, 3, 1 give starts 0, 2 and 5.
        for (index in 0 until length) {
            val keyInfo = this.keyInfos.get(index)
            val location = keyInfo.location
            val nodes = keyInfo.nodes
            linkedHashMap.put(location, GroupNodeInfo(index, dataIndex, nodes))
            dataIndex += nodes
        }

        groupInfos = linkedHashMap
        keyIndexLookup = lazy(KeyMapInitializer(0, this))
    }

    fun getGroupStartIndex(keyInfo: GroupKeyInfo): Int {
        val info = groupInfos[keyInfo.location]
        // -1 marks a location that has no recorded group.
        return info?.nodeIndex ?: -1
    }

    /**
     * Returns false for an unknown location. Example: the group at start 2 grows from 3 to 5
     * nodes, so a group starting at 5 moves to 7. Groups sharing the same start also move.
     */
    fun shiftGroupStart(i: Int, c: Int): Boolean {
        val e = groupInfos
        val info = e[i] ?: return false
        val b = info.nodeIndex
        val i1 = c - info.nodeCount
        info.nodeCount = c
        if (i1 != 0) {
            for (other in e.values) {
                if (other.nodeIndex >= b && other != info) {
                    val i2 = other.nodeIndex + i1
                    // Shifts that would produce a negative start are skipped.
                    if (i2 >= 0) {
                        other.nodeIndex = i2
                    }
                }
            }
        }
        return true
    }
}
