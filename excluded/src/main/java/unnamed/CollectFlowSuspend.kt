package unnamed

class CollectFlowSuspend(private val owner: CookieStore) {
    /**
     * Runs ResumedBlock each time the shared lifecycle owner reaches RESUMED.
     */
    suspend operator fun invoke() {
        LifecycleObserverImpl.instance
        val lifecycleOwner = LifecycleObserverImpl.instance
        val state = LifecycleState.RESUMED
        repeatInState(lifecycleOwner, state, ResumedBlock(owner))
    }
}
