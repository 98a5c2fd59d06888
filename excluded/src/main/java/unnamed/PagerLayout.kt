package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

/**
 * A horizontally scrolling layout that allows users to flip between items to the left and right
 *
 * @param state The state of the pager
 * @param modifier A modifier instance to be applied to this Pager outer layout
 * @param contentPadding a padding around the whole content.
 * @param pageSize Use this to change how the pages will look like inside this pager.
 * @param beyondBoundsPageCount Pages to load before and after the current one.
 * @param pageSpacing space between pages.
 * @param verticalAlignment aligns the pages vertically in the viewport.
 * @param flingBehavior logic describing fling behavior.
 * @param userScrollEnabled whether the scrolling via the user gestures is allowed.
 * @param reverseLayout reverse the direction of scrolling and layout.
 * @param key a stable and unique key representing the item.
 * If you provide null, the position in the list will represent the key.
 * @param nestedScrollConnection nested scroll connection handed to the pages.
 */
@Composable
fun HorizontalPager(
    state: Repository,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = Padding(0f, 0f, 0f, 0f),
    pageSize: PageSizePolicy = DaggerModule.defaultPageSize,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Float = 0f,
    verticalAlignment: VerticalAlignment = AdsOptions.defaultVertical,
    flingBehavior: SnapPosition = run {
        // The default is built in a run block so its composable calls, LocalDensity.current and
        // the remembered decay spec, run in the caller's composition.
        val snapDistance = SnapDistance()
        val lowVelocitySpec = AnimationSpecs.tween(500, Easings.standard)
        val decaySpec = DecaySpecs.rememberDecaySpec()
        val snapSpec = AnimationSpecs.spring(400f, 5)
        val velocityThreshold = FlingDefaults.minVelocity
        val density = LocalDensity.current
        // The keys cover the state, the specs, the snap distance and density, so a change to any
        // of them builds a new fling behavior; velocityThreshold is not among the keys.
        remember(state, lowVelocitySpec, decaySpec, snapSpec, snapDistance, density) {
            val snapLayoutInfo = FlingBehaviorHelper(0.5f,
                decaySpec,
                snapDistance, state
            )
            SnapPosition(snapLayoutInfo,
                lowVelocitySpec, decaySpec, snapSpec, density, velocityThreshold)
        }
    },
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((page: Int) -> Any)? = null,
    nestedScrollConnection: HorizontalBias = horizontalOrientation,
    pageContent: @Composable PagerScope.(page: Int) -> Unit
) {
    // Only the orientation and the cross-axis alignment set this pager apart; the horizontal
    // alignment passed below is always the fixed default.
    val orientation = Orientation.Horizontal

    ComposableLambdaFactory.pagerLayout(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        orientation = orientation,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        beyondBoundsPageCount = beyondBoundsPageCount,
        pageSpacing = pageSpacing,
        pageSize = pageSize,
        pageNestedScrollConnection = nestedScrollConnection,
        key = key,
        horizontalAlignment = AdsOptions.defaultHorizontal,
        verticalAlignment = verticalAlignment,
        pageContent = pageContent
    )
}

/**
 * Created once at top level, so every pager that keeps the default shares this one connection
 * instead of getting a new one on each composition.
 */
internal val horizontalOrientation = OrientationNestedScroll(Orientation.Horizontal)
