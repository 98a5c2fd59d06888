/*
 * Suspends on the repository's loader to load the given input string.
 */
package unnamed

suspend fun Repository.loadString(input: String): Any? = loader.load(input)
