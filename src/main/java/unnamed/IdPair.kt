package unnamed

/** The id of a fetched news, with the id and slug of its category. */
class IdPair(val id: String, val value: String?, val label: String?)
