/*
 * Sizes and places a scrolling child below the first AppBarLayout it depends on in a
 * CoordinatorLayout. measureChild sets the child's height from the parent height plus the bar's
 * scroll range. layoutChild then puts the child under the bar's bottom edge and moves it up by
 * computeOffset. parentRect and childRect are reused on every layout pass instead of being
 * allocated each time. layoutGap stores the distance from the bar's bottom to the child's placed
 * top, or 0 when there is no bar.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import androidx.core.math.MathUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.WeakHashMap;

public abstract class HeaderScrollingBehavior extends OffsetBehavior {
    public final Rect parentRect;
    public final Rect childRect;
    /**
     * Distance from the dependency's bottom to the child's top as placed by gravity, before the
     * overlap shift. It is reset to 0 when no bar is found.
     */
    public int layoutGap;
    /**
     * Maximum upward overlap in pixels. At 0, computeOffset always returns 0.
     */
    public int overlapAmount;

    public HeaderScrollingBehavior() {
        this.parentRect = new Rect();
        this.childRect = new Rect();
        this.layoutGap = 0;
    }

    @Override // unnamed.OffsetBehavior
    public final boolean measureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        int i4 = view.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are handled here. A fixed height
        // returns false so the coordinator measures the child the normal way.
        if (i4 == -1 || i4 == -2) {
            AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.findFirstDependency(coordinatorLayout.getDependencies(view));
            if (appBarLayout != null) {
                int size = View.MeasureSpec.getSize(i3);
                // A spec size of 0 carries no height, so the coordinator's current height is used
                // instead, and no insets are added in that case.
                if (size > 0) {
                    WeakHashMap weakHashMap = ViewCompatCache.registry;
                    // When the bar draws under the system bars, the top and bottom insets are
                    // added so the child still fills the area that the insets hide.
                    if (ViewCompatApi.fitsSystemWindows(appBarLayout)) {
                        WindowInsetsInfo lastWindowInsets = coordinatorLayout.getLastWindowInsets();
                        if (lastWindowInsets != null) {
                            int topInset = lastWindowInsets.getTopInset();
                            size += lastWindowInsets.getBottomInset() + topInset;
                        }
                    }
                } else {
                    size = coordinatorLayout.getHeight();
                }
                // Worked example: spec size 1000, scroll range 200 and bar height 300 give 1000 +
                // 200 - 300 = 900 for a plain behavior, or 1200 for a search-bar behavior.
                int totalScrollRange = appBarLayout.getTotalScrollRange() + size;
                int measuredHeight = appBarLayout.getMeasuredHeight();
                // The search-bar variant keeps the full height and moves the child up by the bar's
                // height, so it starts behind the bar. Other variants clear any earlier
                // translation and take the bar's height out.
                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    view.setTranslationY(-measuredHeight);
                } else {
                    view.setTranslationY(0.0f);
                    totalScrollRange -= measuredHeight;
                }
                // Match-parent children are measured EXACTLY to this height, and wrap-content
                // children AT_MOST this height.
                coordinatorLayout.s(view, i, i2, View.MeasureSpec.makeMeasureSpec(totalScrollRange, i4 == -1 ? 1073741824 : Integer.MIN_VALUE));
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // unnamed.OffsetBehavior
    public final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        View appBarLayout = AppBarLayout.ScrollingViewBehavior.findFirstDependency(coordinatorLayout.getDependencies(view));
        if (appBarLayout != null) {
            CoordinatorParams params = (CoordinatorParams) view.getLayoutParams();
            int paddingLeft = coordinatorLayout.getPaddingLeft() + params.leftMargin;
            // The top edge is the bar's bottom, and the bottom edge is pushed down by the same
            // amount, so the area keeps the parent's full height and extends below the screen
            // until the bar scrolls away.
            int bottom = appBarLayout.getBottom() + params.topMargin;
            int width = (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - params.rightMargin;
            int parentHeight = coordinatorLayout.getHeight();
            int height = appBarLayout.getBottom() + parentHeight;
            int paddingBottom = coordinatorLayout.getPaddingBottom();
            Rect rect = this.parentRect;
            rect.set(paddingLeft, bottom, width, (height - paddingBottom) - params.bottomMargin);
            WindowInsetsInfo lastWindowInsets = coordinatorLayout.getLastWindowInsets();
            if (lastWindowInsets != null) {
                WeakHashMap weakHashMap = ViewCompatCache.registry;
                // Side insets are cut only when the coordinator fits system windows and the child
                // does not, because otherwise the child would handle them itself.
                if (ViewCompatApi.fitsSystemWindows(coordinatorLayout) && !ViewCompatApi.fitsSystemWindows(view)) {
                    rect.left += lastWindowInsets.getLeftInset();
                    rect.right -= lastWindowInsets.getRightInset();
                }
            }
            Rect rect2 = this.childRect;
            int gravity = params.gravity;
            // A zero gravity is replaced with a fixed default before GravityHelper places the
            // measured child inside rect and writes the result into rect2.
            if (gravity == 0) {
                gravity = 8388659;
            }
            GravityHelper.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), rect, rect2, i);
            int computeOffset = computeOffset(appBarLayout);
            // Both top and bottom move up by the same offset, so the child's height stays the same
            // while it overlaps the bar.
            view.layout(rect2.left, rect2.top - computeOffset, rect2.right, rect2.bottom - computeOffset);
            this.layoutGap = rect2.top - appBarLayout.getBottom();
            return;
        }
        // With no bar to follow, the coordinator's default layout is used and there is no gap.
        coordinatorLayout.onLayoutChild(view, i);
        this.layoutGap = 0;
    }

    /**
     * Computes how far the child is moved up, from 0 to overlapAmount. The fraction comes from the
     * bar's scroll state: fraction = y / (totalScrollRange - downNestedPreScrollRange) + 1.
     * Example: range 300, down range 0, y -150 gives 0.5, so an overlap of 40 gives 20. A bar
     * without a BaseBehavior has y 0, which gives fraction 1 and the full overlap. A view that is
     * not an AppBarLayout, or equal ranges, keeps fraction 0.
     */
    public final int computeOffset(View view) {
        int overlap = this.overlapAmount;
        int offset = 0;
        if (overlap != 0) {
            float fraction = 0.0f;
            if (view instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) view;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
                LayoutBehavior behavior = ((CoordinatorParams) appBarLayout.getLayoutParams()).behavior;
                int y = behavior instanceof AppBarLayout.BaseBehavior ? ((AppBarLayout.BaseBehavior) behavior).y() : 0;
                if (downNestedPreScrollRange == 0 || totalScrollRange + y > downNestedPreScrollRange) {
                    int range = totalScrollRange - downNestedPreScrollRange;
                    if (range != 0) {
                        fraction = ((float) y / range) + 1.0f;
                    }
                }
            }
            int amount = this.overlapAmount;
            // Clamping keeps the offset between 0 and the overlap even when y puts the fraction
            // outside 0 to 1.
            offset = MathUtils.clamp((int) (fraction * amount), 0, amount);
        }
        return offset;
    }

    /**
     * Same state setup as the no-argument constructor, but passes 0 to the superclass constructor.
     */
    public HeaderScrollingBehavior(int i) {
        super(0);
        this.parentRect = new Rect();
        this.childRect = new Rect();
        this.layoutGap = 0;
    }
}
