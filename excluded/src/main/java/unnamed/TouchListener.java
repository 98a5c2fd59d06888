/*
 * Routes touch events by kind: kind 0 tracks taps on a Refresher, kind 1 passes the event to
 * CarouselView.d and any other kind to PurchaselyView.a, returning their result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import io.purchasely.views.presentation.containers.CarouselView;
import io.purchasely.views.presentation.views.PurchaselyView;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                Refresher refresher = (Refresher) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - refresher.lastTapTime;
                    // Only a tap within 300 ms of the previous one keeps the recent-tap flag
                    if (elapsed < 0L || elapsed > 300L) {
                        refresher.recentTap = false;
                    }
                    // onTap sees recentTap still true only for a second tap within 300 ms; the
                    // flag and timestamp are set after it so they describe this tap for the next
                    // one.
                    refresher.onTap();
                    refresher.recentTap = true;
                    refresher.lastTapTime = System.currentTimeMillis();
                }
                // Returns false so the touch is not consumed and the view still gets the event.
                return false;
            }
            case 1:
                return CarouselView.d((CarouselView) this.target, view, motionEvent);
            default:
                return PurchaselyView.a((PurchaselyView) this.target, view, motionEvent);
        }
    }
}
