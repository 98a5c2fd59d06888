package unnamed

/**
 * Common type of the items of the kiosk lists.
 */
interface BaseModel
