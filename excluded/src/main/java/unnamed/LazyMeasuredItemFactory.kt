/*
 * measureItem reads the key and content type for an index from the item provider and measures its
 * placeables through the measure scope. It takes the cross-axis size from whichever constraint
 * dimension is fixed, then reads orientation, padding, layout direction and visual offset from the
 * factory cast to DefaultLazyMeasuredItemFactory.
 */
package unnamed

/**
 * Measures items of a lazy layout and wraps them as [LazyMeasuredItem]s.
 */
abstract class LazyMeasuredItemFactory(
    private val itemProvider: LazyItemProvider,
    private val measureScope: LazyMeasureScope,
    private val count: Int,
) {
    /**
     * Measure the item at a certain index.
     */
    fun measureItem(
        index: Int,
        lane: Int,
        constraints: Constraints,
    ): LazyMeasuredItem {
        val key = itemProvider.getKey(index)
        val contentType = itemProvider.getContentType(index)
        val placeables = measureScope.measure(index, constraints)
        // Fixed width wins: constraints with width fixed at 300 give 300. If only the height is
        // fixed, its max is used; if neither is fixed, require throws IllegalArgumentException.
        val minCrossAxis = if (constraints.hasFixedWidth) {
            constraints.maxWidth
        } else {
            require(constraints.hasFixedHeight)
            constraints.maxHeight
        }
        // measureItem only works on DefaultLazyMeasuredItemFactory instances; any other subclass
        // throws ClassCastException here.
        val factory = this as DefaultLazyMeasuredItemFactory
        return LazyMeasuredItem(
            index,
            key,
            factory.isVertical,
            minCrossAxis,
            lane,
            factory.reverseLayout,
            factory.measureContext.layoutScope.layoutDirection,
            factory.beforeContentPadding,
            factory.afterContentPadding,
            placeables,
            factory.visualOffset,
            contentType,
        )
    }
}
