/*
 * Forwards focusedItem, searchResult, direction and onFound to a search call and turns its Boolean
 * result into a three-way answer: true, false or null.
 */
package unnamed

import androidx.compose.ui.focus.a

class SearchBeyondBoundsLambda(
    val focusedItem: FocusTargetNode,
    val searchResult: FocusTargetNode,
    val direction: Int,
    val onFound: (Boolean) -> Unit,
    val variant: Int,
) : (SearchBeyondBoundsScope) -> Boolean? {
    // variant 0 searches with E, any other variant with F; a miss yields null while more content can be laid out
    override fun invoke(scope: SearchBeyondBoundsScope): Boolean? =
        when (variant) {
            0 -> {
                val found = a.E(focusedItem, searchResult, direction, onFound)
                // Example: found false with hasMoreContent true gives null; found false with no
                // more content gives a final false; found true is returned regardless.
                if (found || !scope.hasMoreContent()) {
                    found
                } else {
                    null
                }
            }

            else -> {
                val found = a.F(
                    focusedItem,
                    searchResult,
                    direction,
                    onFound,
                )
                if (found || !scope.hasMoreContent()) {
                    found
                } else {
                    null
                }
            }
        }
}
