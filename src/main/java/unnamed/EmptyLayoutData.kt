package unnamed

/**
 * The data of a [MeasuredLayoutData] built by its no-argument constructor: neither a byte payload
 * nor main axis positions.
 */
class EmptyLayoutData
