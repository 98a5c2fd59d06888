/*
 * Event named ad_timeupdate that carries current-time and duration strings. getValue returns only
 * the current time, never the duration.
 */
package unnamed;

public final class AdTimeUpdateEvent extends AdEvent {
    public final String currentTime;
    public final String duration;

    public AdTimeUpdateEvent(String currentTime, String duration) {
        super("ad_timeupdate");
        this.currentTime = currentTime;
        this.duration = duration;
    }

    public final String getValue() {
        return currentTime;
    }
}
