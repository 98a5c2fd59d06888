/*
 * Holds one paged result: its typename, cursor and wrapped item.
 */
package unnamed

data class Edge(
    val __typename: String,
    val cursor: String,
    val item: Item
)
