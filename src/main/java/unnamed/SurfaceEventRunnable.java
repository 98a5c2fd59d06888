/*
 * Runnable that reports one surface event to a listener by name: type 0 gives firstFrameRendered,
 * type 1 gives surfaceCreated, and any other value gives surfaceDestroyed.
 */
package unnamed;

public final class SurfaceEventRunnable implements Runnable {
    public final int eventType;
    public final SurfaceEventListener listener;

    public SurfaceEventRunnable(SurfaceEventListener listener, int type) {
        this.eventType = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                this.listener.onSurfaceEvent("firstFrameRendered");
                return;
            case 1:
                this.listener.onSurfaceEvent("surfaceCreated");
                return;
            default:
                this.listener.onSurfaceEvent("surfaceDestroyed");
        }
    }
}
