/*
 * Wraps a single argument name and has no behavior of its own.
 */
package unnamed

class ArgumentValue(val name: String)
