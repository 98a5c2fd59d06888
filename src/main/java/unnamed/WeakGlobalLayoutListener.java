/*
 * Global-layout listener that forwards each callback to a listener it holds only weakly, so the
 * view tree does not keep that listener alive. Once the wrapped listener has been collected, the
 * next layout callback unregisters this wrapper from the view's observer, provided the view still
 * exists and its observer is alive. addLayoutListener and removeLayoutListener register and
 * unregister this wrapper itself, not the wrapped listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends ViewWatcher implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final WeakReference listenerRef;
    
    public WeakGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener referent) {
        super(view);
        this.listenerRef = new WeakReference<>(referent);
    }
    
    public final void addLayoutListener(final ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }
    
    @Override
    public final void onGlobalLayout() {
        final ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener)this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
            return;
        }
        // The wrapped listener is gone; detach from the view while its observer is still alive
        final View view = (View)((WeakReference)this.viewRef).get();
        ViewTreeObserver viewTreeObserver = null;
        if (view != null) {
            final ViewTreeObserver observer = view.getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // so only a live observer is used.
            if (observer != null && observer.isAlive()) {
                viewTreeObserver = observer;
            }
        }
        if (viewTreeObserver != null) {
            this.removeLayoutListener(viewTreeObserver);
        }
    }
    
    public final void removeLayoutListener(final ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
