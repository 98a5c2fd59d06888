/*
 * Observable that sends adapter data changes to registered DataObservers, with one notify method
 * per kind of change. Each notify loop walks the observer list from last to first, so an observer
 * that unregisters itself during its callback doesn't shift the indexes still to be visited.
 */
package unnamed;

import android.database.Observable;

public final class AdapterDataObservable extends Observable<DataObserver> {
    public final boolean hasActiveObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Walking in reverse also means the most recently registered observer is called first.
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            ((DataObserver) this.mObservers.get(i)).onChanged();
        }
    }

    public final void notifyItemRangeChanged(final int n, final int n2) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            ((DataObserver) this.mObservers.get(i)).onItemRangeChanged(n, n2);
        }
    }

    /**
     * The payload is forwarded as given to every observer, null included.
     */
    public final void notifyItemRangeChangedWithPayload(final int n, final int n2, final Object o) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            ((DataObserver) this.mObservers.get(i)).onItemRangeChangedWithPayload(n, n2, o);
        }
    }

    public final void notifyItemRangeInserted(final int n, final int n2) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            ((DataObserver) this.mObservers.get(i)).onItemRangeInserted(n, n2);
        }
    }

    public final void notifyItemRangeRemoved(final int n, final int n2) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            ((DataObserver) this.mObservers.get(i)).onItemRangeRemoved(n, n2);
        }
    }

    public final void notifyInvalidated() {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            ((DataObserver) this.mObservers.get(i)).onInvalidated();
        }
    }
}
