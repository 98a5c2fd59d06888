package unnamed

/** Marker for an object that binds an input service; no member is called through it. */
interface Adapter2
