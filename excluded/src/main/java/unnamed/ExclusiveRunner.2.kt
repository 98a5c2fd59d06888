/*
 * Runs the block through the controller's execute while holding its mutex, in its scope, using the
 * dispatcher provider.
 */
package unnamed

class ExclusiveRunner(
    private val controller: ExclusiveRunController,
    private val dispatcherProvider: DispatcherProvider,
    private val block: suspend RunScope.() -> Unit,
) {

    suspend fun run() {
        controller.mutex.runExclusive(controller.scope, dispatcherProvider) {
            controller.execute(block)
        }
    }

}
