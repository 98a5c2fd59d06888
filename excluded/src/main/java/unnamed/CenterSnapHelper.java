/*
 * Snaps a RecyclerView so that the item nearest the middle of the visible area lines up with its
 * center. Each axis has a cached AxisHelper that measures child starts, sizes and padding.
 * distanceToCenter and findCenterView work from these measurements, and the overridden snap
 * methods choose an axis through the layout manager's p() and q() checks. findTargetSnapPosition
 * turns a fling velocity into a target position, or -1 when none fits.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends BaseSnapHelper {
    /**
     * Cached per-axis helpers; the getters rebuild them whenever a different layout manager is
     * passed in.
     */
    public AxisHelperImpl verticalHelper;
    public AxisHelperImpl horizontalHelper;

    /**
     * A negative result means the child's center lies before the container's center. Example:
     * decorated start 100 and measurement 50 give a child center of 125, and padding start 0 with
     * total space 400 gives a container center of 200, so the result is -75.
     */
    public static int distanceToCenter(View targetView, AxisHelper helper) {
        int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        return childCenter - containerCenter;
    }

    /**
     * Returns null when childCount is 0. Otherwise it keeps the child whose center is the smallest
     * absolute distance from the container center. Because the comparison is strictly less-than,
     * the earlier child wins a tie.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, AxisHelper helper) {
        int childCount = layoutManager.I();
        if (childCount == 0) {
            return null;
        }
        View closestView = null;
        int startDiff = Integer.MAX_VALUE;
        int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.H(i);
            int viewCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int diff = Math.abs(viewCenter - containerCenter);
            if (diff < startDiff) {
                startDiff = diff;
                closestView = child;
            }
        }
        return closestView;
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // A slot stays 0 when its axis check is false (p() for x, q() for y), so only the enabled
        // axes move.
        int[] out = new int[2];
        if (layoutManager.p()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.q()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public final SnapScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns null when the layout manager doesn't implement ScrollVectorSource. Otherwise the
        // scroller is built from the attached recyclerView's context, so recyclerView must already
        // be set.
        if (!(layoutManager instanceof ScrollVectorSource)) {
            return null;
        }
        return new SnapScroller(0, this.recyclerView.getContext(), this);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The vertical check runs first, so when both q() and p() are true the snap view is
        // measured along the vertical axis only.
        if (layoutManager.q()) {
            View view = findCenterView(layoutManager, getVerticalHelper(layoutManager));
            return view;
        }
        if (layoutManager.p()) {
            View view2 = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            return view2;
        }
        return null;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int s;
        PointF vectorForEnd;
        // childCount comes from S() and also bounds the final target check, while the loop below
        // walks the I() count.
        int childCount = layoutManager.S();
        if (childCount == 0) {
            return -1;
        }
        AxisHelper helper = null;
        if (layoutManager.q()) {
            helper = getVerticalHelper(layoutManager);
        } else if (layoutManager.p()) {
            helper = getHorizontalHelper(layoutManager);
        }
        if (helper == null) {
            return -1;
        }
        // endView tracks the child with the largest distance that is still at most 0, at or before
        // the center. startView tracks the smallest distance that is at least 0, at or after it. A
        // child exactly on center, at distance 0, qualifies for both.
        int startClosestToCenter = Integer.MAX_VALUE;
        int endClosestToCenter = Integer.MIN_VALUE;
        View startView = null;
        View endView = null;
        int currentChildCount = layoutManager.I();
        for (int i = 0; i < currentChildCount; i++) {
            View child = layoutManager.H(i);
            if (child != null) {
                int distance = distanceToCenter(child, helper);
                if (distance <= 0 && distance > endClosestToCenter) {
                    endClosestToCenter = distance;
                    endView = child;
                }
                if (distance >= 0 && distance < startClosestToCenter) {
                    startClosestToCenter = distance;
                    startView = child;
                }
            }
        }
        // Direction comes from velocityX when p() is true and from velocityY otherwise. A velocity
        // of 0 counts as backward.
        boolean forwardDirection = layoutManager.p() ? velocityX > 0 : velocityY > 0;
        // A forward fling snaps to the nearest child at or past center, and a backward fling to
        // the nearest one at or before it.
        if (forwardDirection && startView != null) {
            return RecyclerView.LayoutManager.U(startView);
        }
        if (!forwardDirection && endView != null) {
            return RecyclerView.LayoutManager.U(endView);
        }
        // Only the opposite side had a candidate, so the code steps one position from that view.
        View visibleView = forwardDirection ? endView : startView;
        if (visibleView == null) {
            return -1;
        }
        int position = RecyclerView.LayoutManager.U(visibleView);
        int itemCount = layoutManager.S();
        boolean isReverseLayout = false;
        // The layout counts as reversed when the vector toward the last item has a negative x or y
        // component.
        if ((layoutManager instanceof ScrollVectorSource) && (vectorForEnd = ((ScrollVectorSource) layoutManager).vectorForPosition(itemCount - 1)) != null && (vectorForEnd.x < 0.0f || vectorForEnd.y < 0.0f)) {
            isReverseLayout = true;
        }
        // Example: a forward fling in a layout that isn't reversed gives s = 1, so position 4
        // becomes 5. A forward fling in a reversed layout gives s = -1, so position 4 becomes 3.
        if (isReverseLayout == forwardDirection) {
            s = -1;
        } else {
            s = 1;
        }
        int target = position + s;
        // A step past either end returns -1 rather than an out-of-range position.
        if (target >= 0 && target < childCount) {
            return target;
        }
        return -1;
    }

    /**
     * Reuses the cached helper only while it belongs to the same layoutManager; otherwise it
     * builds a new horizontal helper and caches that.
     */
    public final AxisHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        AxisHelper helper = this.horizontalHelper;
        if (helper == null || helper.layoutManager != layoutManager) {
            this.horizontalHelper = AxisHelper.createHorizontal(layoutManager);
        }
        return this.horizontalHelper;
    }

    /**
     * Same caching rule as getHorizontalHelper, for the vertical axis.
     */
    public final AxisHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        AxisHelper helper = this.verticalHelper;
        if (helper == null || helper.layoutManager != layoutManager) {
            this.verticalHelper = AxisHelper.createVertical(layoutManager);
        }
        return this.verticalHelper;
    }
}
