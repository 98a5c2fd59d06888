package unnamed

/** The player's "fullscreen_toggle_requested" event: the user asked to enter or leave fullscreen. */
class FullscreenToggleRequestedEvent : AdEvent("fullscreen_toggle_requested")
