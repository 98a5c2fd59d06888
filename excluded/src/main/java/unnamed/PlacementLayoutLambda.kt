/*
 * Places one measured item at offset zero, choosing the placement call by layoutCase, and can be
 * passed directly as a (LayoutPlacer) -> Unit block.
 */
package unnamed

class PlacementLayoutLambda(
    val placeable: MeasuredItem,
    val layoutCase: Int
) : AbstractLambda(1), (LayoutPlacer) -> Unit {

    fun layout(ts: LayoutPlacer) {

        // Cases 2, 3 and 6 use place and case 5 uses placeAtOrigin; 0, 1, 4 and any other value
        // use placeRelative.
        when (layoutCase) {
            0 -> LayoutPlacer.placeRelative(ts, placeable, 0, 0)
            1 -> LayoutPlacer.placeRelative(ts, placeable, 0, 0)
            2 -> LayoutPlacer.place(ts, placeable, 0, 0)
            3 -> LayoutPlacer.place(ts, placeable, 0, 0)
            4 -> LayoutPlacer.placeRelative(ts, placeable, 0, 0)
            5 -> LayoutPlacer.placeAtOrigin(ts, placeable)
            6 -> LayoutPlacer.place(ts, placeable, 0, 0)
            else -> LayoutPlacer.placeRelative(ts, placeable, 0, 0)
        }
    }

    override fun invoke(ts: LayoutPlacer) = layout(ts)
}
