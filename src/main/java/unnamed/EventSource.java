/*
 * Base for a source that has an optional callback, an enabled flag and listeners that subclasses
 * update in refresh.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public abstract class EventSource {

    public Function0 callback;
    public boolean enabled;
    /**
     * A copy-on-write list, so listeners can be iterated while others are added or removed.
     */
    public final CopyOnWriteArrayList listeners;

    public EventSource(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public abstract void refresh();
}
