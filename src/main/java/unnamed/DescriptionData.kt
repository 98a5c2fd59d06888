/*
 * Holds an optional description, which toString prints under "Data".
 */
package unnamed

data class DescriptionData(
    val description: String?
) {
    override fun toString(): String = "Data(description=$description)"
}
