/*
 * Null-safe checks of whether text is present.
 */
package unnamed

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * Unlike isNotNullOrEmpty, this fails for whitespace-only text such as " ".
 */
fun CharSequence?.isValidValue(): Boolean = !isNullOrBlank()
