/*
 * Always throws ArithmeticException; the Nothing return type means callers never continue past it.
 */
package unnamed

object IndexChecks {
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
