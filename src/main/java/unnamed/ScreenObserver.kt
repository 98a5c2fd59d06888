package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Shows the sign-in flow's first screen once its controller's activity runs: the screen of the
 * state it starts in. Later screens are shown by the controller itself (navigateTo, navigateBack).
 */
class ScreenObserver(private val controller: AuthFlowController) {
    suspend fun observeUi(screenStateFlow: Flow<*>) {
        controller.handleScreen(screenStateFlow.first() as AuthStatus)
    }
}
