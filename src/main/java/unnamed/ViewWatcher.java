package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so watching it does not keep the view alive.
 */
public abstract class ViewWatcher {
    public final WeakReference<View> viewRef;

    public ViewWatcher(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
