package unnamed

/** A user attribute with a true/false value, written to Batch under its key. */
interface BooleanAttribute {
    val key: String
    val value: Boolean
}
