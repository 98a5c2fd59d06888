/*
 * Pairs an optional factory holder and an adapter with observable Compose integer state.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf

class StateBox(val factoryHolder: FactoryHolder?, val adapter: Adapter2) {
    
    /**
     * Integer state starts at 0.
     */
    val state  = mutableIntStateOf(0)
}
