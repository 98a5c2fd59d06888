/*
 * Holds a list of item fragments whose entries may be null.
 */
package unnamed

data class Slideshows(
    val edges: List<ItemFragment?>
)
