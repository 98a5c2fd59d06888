/*
 * Holds the input mode as Compose snapshot state, seeded from currentInputMode, plus an optional
 * listener slot.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class InputModeController(currentInputMode: Int, onRequestInputModeChange: DispatchHandler) : InputModeManager {
    val inputModeState: ParcelableMutableState = mutableStateOf(InputMode(currentInputMode), SnapshotPolicy.DEFAULT)
    var inputModeListener: Function1<*, *>? = null
}
