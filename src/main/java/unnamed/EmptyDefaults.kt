/*
 * Declares an empty singleton object with no members and no state.
 */
package unnamed

object EmptyDefaults
