/*
 * Pairs a list of string values with an InputField called operator.
 */
package unnamed

data class ArrayStringValues(val values: List<String>, val operator: InputField)
