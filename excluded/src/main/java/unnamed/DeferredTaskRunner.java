/*
 * Keeps a class-wide list of deferred Runnables that runPendingTasks drains once. Also creates
 * ScreenViewBuilder sessions from the context given to the constructor.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzbx;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class DeferredTaskRunner extends AnimationHolder {
    public static ArrayList pendingTasks = new ArrayList();
    public boolean closed;
    public boolean paused;
    public volatile boolean ready;
    public final HashSet listeners = new HashSet();
    public boolean initialized;

    public DeferredTaskRunner(zzbx context) {
        super(context);
    }

    public static void runPendingTasks() {
        // Locks on the class because the list is static and shared by every instance.
        synchronized (DeferredTaskRunner.class) {
            if (pendingTasks != null) {
                Iterator it = pendingTasks.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                // Setting the list to null makes draining one-shot, so a second call finds null
                // and does nothing.
                pendingTasks = null;
            }
        }
    }

    public final ScreenViewBuilder newSession(String str) {
        ScreenViewBuilder screenViewBuilder;
        // The builder is created and set up under this runner's lock.
        synchronized (this) {
            screenViewBuilder = new ScreenViewBuilder((zzbx) this.analyticsContext, str);
            screenViewBuilder.zzW();
        }
        return screenViewBuilder;
    }
}
