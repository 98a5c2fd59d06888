package unnamed;

/**
 * Receives surface lifecycle events by name: "firstFrameRendered", "surfaceCreated" or
 * "surfaceDestroyed".
 */
public interface SurfaceEventListener {
    void onSurfaceEvent(String event);
}
