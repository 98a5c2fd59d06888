/*
 * Delivers status 5 to a callback host on the main thread. A runnable of type 0 notifies at once.
 * Any other type notifies if the call is already on the main looper; otherwise it posts a type-0
 * copy to the host's executor, which then notifies without checking again.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadRunnable implements Runnable {
    public final int eventType;
    public final CallbackHost host;

    public MainThreadRunnable(CallbackHost host, int type) {
        this.eventType = type;
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.eventType == 0) {
            host.notifyStatus(5);
            return;
        }
        RuntimeConfig config = AdsRuntime.shared.config;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            host.notifyStatus(5);
        } else {
            // Hand over to the host's executor when not on the main thread.
            host.executorSource.getExecutor().execute(new MainThreadRunnable(host, 0));
        }
    }
}
