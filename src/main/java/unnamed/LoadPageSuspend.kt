/*
 * Collects the connection state of the fragment's ShopConnectorView with
 * ConnectionStateCollector3, suspending for as long as collection runs. It returns at once when
 * either the view or its state is null.
 */
package unnamed

class LoadPageSuspend(private val viewModel: LoginFragment) {
    suspend operator fun invoke() {
        val index = LoginFragment.DEFAULT_INDEX
        val connectorVM: ShopConnectorView? = viewModel.argsLazy.value as ShopConnectorView?
        if (connectorVM != null) {
            val state = connectorVM.connectionState
            if (state != null) {
                state.collect(ConnectionStateCollector3(viewModel))
            }
        }
    }
}
