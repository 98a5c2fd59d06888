/*
 * Starts a load by stamping the loader's session with the loader's current generation, then
 * running the session with a cancellation handler and a completion callback.
 */
package unnamed

class LoadTask(
    val loader: DataLoader,
    val onLoad: LoadAction
) {
    suspend fun run(scope: CoroutineReceiver) {
        loader.session.generation = DataLoader.generation(loader)
        val finishedRunnable = CancellationHandler(loader, scope, onLoad, 0)
        val completionHandler = ReactiveCallback(3, loader)
        loader.session.run(finishedRunnable, completionHandler)
    }
}
