/*
 * Base for a playback source that keeps a copy-on-write listener list and a list of playback
 * controllers. setState records the new state and its data, then posts message 8 carrying a
 * SourceUpdate to each registered controller's handler.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LooperListenerBase implements PlaybackSource {
    public final ListenerDispatcher listeners = new ListenerDispatcher(new CopyOnWriteArrayList(), null, 0L);
    public final ArrayList handlers = new ArrayList(1);
    public Looper looper;
    public SourceState state;
    public Object stateData;

    public abstract void handleEvent(SourceEvent event);

    public abstract void release();

    public final void setState(SourceState sourceState, Object obj) {
        this.state = sourceState;
        this.stateData = obj;
        Iterator it = this.handlers.iterator();
        while (it.hasNext()) {
            ((PlaybackController) it.next()).handler.obtainMessage(8, new SourceUpdate(this, sourceState, obj)).sendToTarget();
        }
    }

    public final void removeListener(SourceEventListener eventListener) {
        // Removing while iterating works because the copy-on-write iterator walks a snapshot; each
        // entry holding the same listener instance, compared by identity, is removed.
        Iterator it = ((CopyOnWriteArrayList) this.listeners.entries).iterator();
        while (it.hasNext()) {
            ListenerEntry entry = (ListenerEntry) it.next();
            if (entry.listener == eventListener) {
                ((CopyOnWriteArrayList) this.listeners.entries).remove(entry);
            }
        }
    }
}
