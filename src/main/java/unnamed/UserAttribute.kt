package unnamed

/** A value set on the user's analytics profile; [attribute] holds the typed value. */
class UserAttribute(val attribute: Any?)
