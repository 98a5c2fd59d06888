/*
 * Moves a view so that its top sits targetTop below the recorded layoutTop and its left returns to
 * layoutLeft.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int targetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View view = this.view;
        // For example, layoutTop 100, current top 130 and targetTop 20 give 20 - 30 = -10, which
        // moves the top to 120.
        int topOffset = this.targetTop - (view.getTop() - this.layoutTop);
        view.offsetTopAndBottom(topOffset);
        // The horizontal offset undoes any drift, so the left edge ends at layoutLeft.
        view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
    }
}
