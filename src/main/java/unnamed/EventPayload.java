/*
 * Holds an event name and a Bundle of extras in final fields, keeping the Bundle reference exactly
 * as passed.
 */
package unnamed;

import android.os.Bundle;

public final class EventPayload {
    public final String name;
    public final Bundle extras;

    public EventPayload(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }
}
