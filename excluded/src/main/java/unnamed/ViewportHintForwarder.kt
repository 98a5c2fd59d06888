/*
 * Forwards each viewport hint to the snapshot's hint state, passing it as yp9 or null, with
 * updateViewportHint run inside the dispatch.
 */
package unnamed

class ViewportHintForwarder(val pageFetcherSnapshot: PageFetcherSnapshot) : ViewportHintSink {
    override fun onViewportHint(viewportHint: ViewportHint) {
        (pageFetcherSnapshot.h.state as HintState).dispatch(
            viewportHint as? yp9
        ) {
            updateViewportHint(viewportHint)
        }
    }
}
