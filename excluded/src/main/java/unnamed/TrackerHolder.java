/*
 * Holds a context and a tracker that are fixed at construction, plus a mutable listener the
 * constructor leaves null.
 */
package unnamed;

import android.content.Context;

public final class TrackerHolder {
    public final Tracker tracker;
    public final Context context;
    public Listener listener;
    public TrackerHolder(final Context context, final Tracker tracker) {
        this.tracker = tracker;
        this.context = context;
    }
}
