package unnamed

class MagicLinkViewModel : ViewModel() {
    val flow = StateFlows.create(AuthFlowType.MAGIC_LINK)
    val stateFlow = LiveDataFactory.from(flow)
    var message: CharSequence? = null
    var isLoading = false
    var token: String? = null

    /**
     * Pushes the step into the flow, which stateFlow then re-emits to observers.
     */
    fun submitStep(step: AuthFlowType) {
        flow.update(step)
    }
}
