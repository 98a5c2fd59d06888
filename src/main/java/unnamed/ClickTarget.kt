package unnamed

/** The item a click callback is handed. */
interface ClickTarget
