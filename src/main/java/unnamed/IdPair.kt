package unnamed

/**
 * id is a plain constructor parameter, not a property, so it is not stored.
 */
class IdPair(id: String, val value: String?, val label: String?)
