/*
 * Moves the pager back one page, and does nothing on the first page.
 */
package unnamed

class PagerPrefetchContinuation(
    val pager: Repository
) {
    suspend fun prefetch() {
        if (pager.currentPage() - 1 >= 0) {
            Repository.scrollToPage(pager, pager.currentPage() - 1)
        }
    }
}
