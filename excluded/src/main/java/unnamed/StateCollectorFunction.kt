/*
 * Runs the model's state collector block inside the model's scope through runCatchingSuspend.
 */
package unnamed

internal class StateCollectorFunction(private val model: StateModel) {
    suspend fun collect() {
        model.scope.runCatchingSuspend(1, stateCollectorBlock(model))
    }
}
