/*
 * Runs LoadStateBlock for the controller via runInContext on the controller's own dispatcher.
 */
package unnamed

class LoadStateCoroutine(private val viewModel: AuthFlowController) {
    suspend operator fun invoke() {
        runInContext(viewModel.dispatcher, LoadStateBlock(viewModel))
    }
}
