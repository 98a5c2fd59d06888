package unnamed

import kotlinx.coroutines.flow.emitAll

internal suspend fun StateCollector.observeState(viewModel: StateHolder) {
    val initialState = viewModel.state.value

    // Silent states are not posted as events
    if (initialState !is SilentState) {
        viewModel.events.post(StateChangedEvent(initialState))
    }

    // Forward the state updates, starting from the initial state, to this collector
    val updates = WrappedStateFlow(
        StateUpdateFlow(viewModel.state, StateUpdateBlock(initialState, null), 1),
        0
    )
    emitAll(updates)
}
