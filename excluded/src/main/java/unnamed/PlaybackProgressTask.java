/*
 * Runnable that sends a stored x and y offset to the host's position listener, and does nothing
 * when no listener is set.
 */
package unnamed;

public final class PlaybackProgressTask implements Runnable {
    public final AppContext2 owner;
    public final int xOffset;
    public final int yOffset;

    public PlaybackProgressTask(AppContext2 receiver, int x, int y, int width, float height){
        this.owner = receiver;
        this.xOffset = x;
        this.yOffset = y;
    }

    @Override
    public final void run() {
        // The host must be a PlaybackHostImpl, or the cast throws ClassCastException.
        PositionListener listener = ((PlaybackHostImpl) (PlaybackHost) this.owner.host).positionListener;
        if (listener != null) {
            listener.updatePosition(this.xOffset, this.yOffset);
        }
    }
}
