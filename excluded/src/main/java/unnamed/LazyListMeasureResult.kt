/*
 * Holds the result of one lazy list measure pass, exposing layout info fields and delegating
 * MeasuredLayout members to measureResult.
 */
package unnamed

class LazyListMeasureResult(
    val lazyListState: LazyItem,
    val firstIndex: Int,
    val reverseLayout: Boolean,
    val firstOffset: Float,
    val measureResult: MeasuredLayout,
    override val visibleItemsInfo: List<Any?>,
    override val viewportEndOffset: Int,
    orientation: ListOrientation
) : LazyLayoutInfo, MeasuredLayout by measureResult {
}
