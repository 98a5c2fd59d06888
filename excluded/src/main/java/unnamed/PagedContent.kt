/*
 * Gives the AdsSdk base a single interval of pageCount entries, all bound through one PageBinder
 * wrapping both callbacks.
 */
package unnamed

class PagedContent(
    val pageContent: (Any?, Int, Int, Int) -> Unit,
    val onSelect: ((Any?) -> Unit)?,
    pageCount: Int
) : AdsSdk() {

    override val items: IndexedIntervals = IndexedIntervals().apply {
        add(
            pageCount, PageBinder(
                onSelect, pageContent
            )
        )
    }
}
