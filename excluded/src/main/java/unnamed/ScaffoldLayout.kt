/*
 * This runs as the measure-and-place block of a subcomposed scaffold. It measures the top bar,
 * snackbar and FAB first and derives the FAB placement from them. It then subcomposes the bottom
 * bar with that placement, and the main content last with the top and bottom bar measurements.
 * Vertical positions count up from padding, which serves as the bottom y coordinate: the FAB is
 * stacked above the bottom bar and the snackbar above both. Later placements draw over earlier
 * ones, so the FAB ends on top.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Measures and places the scaffold's slots: main content, top bar, snackbar,
 * bottom bar and floating action button.
 */
internal class ScaffoldLayout(
    private val topBar: DrawScope2,
    private val topBarContent: Function2<Any?, Any?, Unit>,
    private val snackbarContent: Function2<Any?, Any?, Unit>,
    private val fabContent: Function2<Any?, Any?, Unit>,
    private val fabPosition: Int,
    private val width: Int,
    private val insets: Modifier2,
    private val constraints: Long,
    private val topBarContent2: Function2<Any?, Any?, Unit>,
    private val topBarHost: Int,
    private val content: Function3<Any?, Any?, Any?, Unit>,
    private val padding: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        val placement = arg as LayoutPlacementScope
        val scope = topBar
        val windowInsets = insets

        // Subcompose top bar
        val topBarMeasurable = scope.subcompose(
            ScaffoldSlot.TopBar,
            topBarContent,
        ).map { it.measure(constraints) }
        // This is the height of the tallest top-bar piece, or 0 when the slot emits nothing.
        val topBarHeight = topBarMeasurable.maxByOrNull { it.height }?.height ?: 0

        // Subcompose snackbar
        val snackbarMeasurable = scope.subcompose(
            ScaffoldSlot.Snackbar,
            snackbarContent,
        ).map {
            // The snackbar and FAB are measured with constraints offset by the negated horizontal
            // and bottom insets, so they get less room than the full constraints.
            it.measure(
                offsetConstraints(
                    -windowInsets.calculateLeft(scope, scope.layoutDirection) - windowInsets.calculateRight(scope, scope.layoutDirection),
                    -windowInsets.calculateBottom(scope),
                    constraints,
                )
            )
        }
        val snackbarWidth = snackbarMeasurable.maxByOrNull { it.width }?.width ?: 0
        val snackbarHeight = snackbarMeasurable.maxByOrNull { it.height }?.height ?: 0

        // Subcompose FAB
        val fabMeasurables = scope.subcompose(
            ScaffoldSlot.Fab,
            fabContent,
        ).map {
            it.measure(
                offsetConstraints(
                    -windowInsets.calculateLeft(scope, scope.layoutDirection) - windowInsets.calculateRight(scope, scope.layoutDirection),
                    -windowInsets.calculateBottom(scope),
                    constraints,
                )
            )
        }
            .filter { it.width != 0 && it.height != 0 }

        // FAB placement logic
        val fabPlacement = if (fabMeasurables.isNotEmpty()) {
            // Zero-sized FAB pieces were filtered out above, so a non-empty list means maxByOrNull
            // cannot return null here.
            val fabHeight = fabMeasurables.maxByOrNull { it.height }!!.height
            val fabWidth = fabMeasurables.maxByOrNull { it.width }!!.width
            // fabPosition 1 pins the FAB to the end edge, inset by cornerRadius. With width 400,
            // fabWidth 56 and cornerRadius 16px, x is 400-16-56=328 in LTR and 16 in RTL. Any
            // other value centres it at (400-56)/2=172.
            val calculatedFabPosition = if (fabPosition == 1) {
                if (scope.layoutDirection == LayoutDirection.Ltr) {
                    width - scope.toPx(cornerRadius) - fabWidth
                } else {
                    scope.toPx(cornerRadius)
                }
            } else {
                (width - fabWidth) / 2
            }
            FabPlacement(calculatedFabPosition, fabHeight, fabWidth, 0)
        } else {
            null
        }

        // Subcompose bottom bar
        val bottomBarMeasurable = scope.subcompose(
            ScaffoldSlot.BottomBar,
            ComposableLambdas.lambdaInstance(
                -1455477816,
                SlotContentLambda(fabPlacement, topBarContent2, topBarHost, 4),
                true,
            ),
        ).map { it.measure(constraints) }
        // Despite its name, this holds the tallest bottom-bar height. It is null, not 0, when the
        // slot emits nothing, and that null later decides whether the bottom inset is added.
        val bottomBarWidth: Int? = bottomBarMeasurable.maxByOrNull { it.height }?.height

        // Compute FAB offset from placement, bottom bar, and insets
        val fabOffset: Int? = fabPlacement?.let { placement ->
            if (bottomBarWidth == null) {
                // Without a bottom bar the FAB clears the bottom inset instead. A placement.width
                // of 56, cornerRadius 16px and an inset of 24 give an offset of 96 above padding.
                placement.width + scope.toPx(cornerRadius) + windowInsets.calculateBottom(scope)
            } else {
                // With a bottom bar of height 80, the same FAB sits 80+56+16=152 above padding.
                bottomBarWidth + placement.width + scope.toPx(cornerRadius)
            }
        }

        // Snackbar offset from the bottom edge
        val snackbarTotalOffset = if (snackbarHeight != 0) {
            (fabOffset ?: bottomBarWidth ?: windowInsets.calculateBottom(scope)) + snackbarHeight
        } else {
            0
        }

        // Subcompose main content
        val contentMeasurables = scope.subcompose(
            ScaffoldSlot.MainContent,
            ComposableLambdas.lambdaInstance(
                1643221465,
                MainContentLambda(
                    insets,
                    topBar,
                    topBarMeasurable,
                    topBarHeight,
                    bottomBarMeasurable,
                    bottomBarWidth,
                    content,
                    topBarHost,
                ),
                true,
            ),
        ).map { it.measure(constraints) }

        // Place content
        for (p in contentMeasurables) {
            // Content is placed first at the origin, so every slot placed after it draws over it.
            LayoutPlacementScope.place(placement, p, 0, 0)
        }

        // Place top bar
        for (p in topBarMeasurable) {
            LayoutPlacementScope.place(placement, p, 0, 0)
        }

        // Place snackbar at bottom, centered
        for (p in snackbarMeasurable) {
            // The snackbar is centred on width and then shifted by the left inset.
            val snackbarLeft = (width - snackbarWidth) / 2 + windowInsets.calculateLeft(scope, scope.layoutDirection)
            // The snackbar rises above the FAB if one exists, otherwise above the bottom bar,
            // otherwise above the bottom inset. A FAB offset of 152 and a snackbar height of 48
            // put its top at padding-200.
            val snackbarTop = padding - snackbarTotalOffset
            LayoutPlacementScope.place(placement, p, snackbarLeft, snackbarTop)
        }

        // Place bottom bar
        for (p in bottomBarMeasurable) {
            // The bar's top edge is padding minus its height, so its bottom meets padding. With no
            // bottom bar, the list is empty.
            LayoutPlacementScope.place(placement, p, 0, padding - (bottomBarWidth ?: 0))
        }

        // Place FAB
        if (fabPlacement != null) {
            for (p in fabMeasurables) {
                // fabOffset is non-null whenever fabPlacement is, so the !! cannot throw here.
                LayoutPlacementScope.place(placement, p, fabPlacement.x, padding - fabOffset!!)
            }
        }
    }
}
