package unnamed

/**
 * Fails for an element found in a list that had to be empty.
 */
fun CommonHelpers.Companion.rejectElement(element: Any?): Nothing =
    throw IllegalArgumentException("Expected an empty list but found $element")
