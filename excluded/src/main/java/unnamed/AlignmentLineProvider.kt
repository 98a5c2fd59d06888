/*
 * Supplies alignment-line positions for a measured coordinator. When kind is 0 it reads the
 * coordinator's own measure result; any other kind reads its lookahead delegate. calculate returns
 * the whole map and get returns a single position.
 */
package unnamed

class AlignmentLineProvider(
    alignmentLinesOwner: AlignmentLinesOwner,
    @JvmField val kind: Int
) : AlignmentLineSource(alignmentLinesOwner) {
    override fun calculate(coordinator: MeasureDelegate): Map<AlignmentLine, Int> {
        if (kind == 0) {
            return coordinator.measureResult.alignmentLines
        } else {
            // Any kind other than 0 requires a lookahead delegate; the !! throws
            // NullPointerException if the coordinator has none, here and in get.
            return coordinator.lookaheadDelegate!!.measureResult.alignmentLines
        }
    }

    override fun get(coordinator: MeasureDelegate, alignmentLine: AlignmentLine): Int {
        if (kind == 0) {
            return coordinator.alignmentPosition(alignmentLine)
        } else {
            return coordinator.lookaheadDelegate!!.alignmentPosition(alignmentLine)
        }
    }
}
