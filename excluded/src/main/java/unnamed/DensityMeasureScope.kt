/*
 * Answers measure-scope calls by delegating density, font scale and layout direction to the
 * owner's DensityScopeImpl, captured once at construction, and wraps layout calls into a
 * LayoutResult that carries that scope. Subcomposition composes nothing: it looks up child
 * measurables that already exist for the slot id.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.LayoutDirection

class DensityMeasureScope(
    private val owner: MeasureOwner
) : MeasureScope, SubcomposeMeasureScope {

    var contentBlock: (MeasureScope.(composer: Any?) -> Unit)? = null

    private val densityScope: DensityScopeImpl = owner.densityScope

    init {
        ConstraintsHelper.create(0, 0, 15)
    }

    override val fontScale: Float
        get() = densityScope.fontScale

    /**
     * Multiplies by density, so 16 dp at density 2.0 gives 32 px; toDp divides instead, so 48 px
     * at density 3.0 gives 16.
     */
    override fun toPx(dp: Float): Float = densityScope.density * dp

    override fun toRoundedPx(dp: Float): Int = DensityDefaults.toRoundedPx(dp, densityScope)

    override fun toDpSize(size: Long): Long = DensityDefaults.toDpSize(size, densityScope)

    override fun toDpFromSize(size: Long): Float = DensityDefaults.toDpFromSize(size, densityScope)

    override fun toDp(px: Int): Float = px / densityScope.density

    override fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        placementBlock: Placeable.PlacementScope.() -> Unit,
    ) = LayoutResult(
        width,
        height,
        densityScope,
        alignmentLines,
        placementBlock,
    )

    override val layoutDirection: LayoutDirection
        get() = densityScope.layoutDirection

    override val density: Float
        get() = densityScope.density

    /**
     * The content lambda is ignored, and a slot id missing from nodesByKey, or a node whose
     * childMeasurables is null, yields an empty list.
     */
    override fun subcompose(slotId: Any?, content: @Composable () -> Unit): List<Measurable> =
        owner.nodesByKey[slotId]?.childMeasurables ?: emptyList()
}
