package unnamed

suspend fun startedStateCollect(lifecycleOwner: LifecycleSource, flowCollector: StateObserver) {
    AdStrings.repeatOnLifecycle(lifecycleOwner, LifecycleState.STARTED) {
        // Collection restarts each time the owner reaches STARTED and is cancelled when it drops
        // below.
        flowCollector.collect(this)
    }
}
