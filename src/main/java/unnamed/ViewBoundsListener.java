/*
 * Animator listener holding a ViewBounds reference. It overrides no AnimatorListenerAdapter
 * callback, so animation events reach only the adapter's empty methods.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsListener extends AnimatorListenerAdapter {

    private ViewBounds mViewBounds;

    public ViewBoundsListener(ViewBounds viewBounds) {
        mViewBounds = viewBounds;
    }
}
