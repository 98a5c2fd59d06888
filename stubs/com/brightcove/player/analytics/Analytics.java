// Stand-in for com.brightcove.player.analytics.Analytics (Brightcove player SDK, not served): the player's analytics collector; the stand-in reports nothing.
package com.brightcove.player.analytics;

import com.brightcove.player.event.EventEmitter;

public class Analytics {
    private final EventEmitter eventEmitter;

    public Analytics(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }
}
