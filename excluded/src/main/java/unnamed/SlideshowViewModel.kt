package unnamed

class SlideshowViewModel(
    issueSlug: String?,
    initialIndex: Int?,
    itemId: String?,
    private val slideshowRepository: SlideshowRepository,
) : rn9() {

    private val state: vk8<DataState<List<SlideData>?>> = ek0.a(EmptyFlows.f)

    /**
     * A read-only view of state for observers.
     */
    val uiState: am1<DataState<List<SlideData>?>> = zq1.d(state)

    init {
        // Loading starts as soon as the model is built and runs in its own scope.
        ba7.J(nv3.C(this), null, 0, SlideDetailLoader(issueSlug, initialIndex, itemId, this, null), 3)
    }
}
