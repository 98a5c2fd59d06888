// Stand-in for com.brightcove.player.event.EventEmitter (Brightcove player SDK, not served): the player's event bus.
package com.brightcove.player.event;

public interface EventEmitter {
    /** Registers the listener for the event type and returns a token for removing it. */
    int on(String eventType, EventListener listener);
}
