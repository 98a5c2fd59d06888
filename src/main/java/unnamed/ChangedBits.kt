package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Small checks and bit helpers shared by the generated code.
 */
object ChangedBits {

    // The low bit of each 3-bit "changed" slot, slot 0 (the force bit) excluded.
    private const val CHANGED_LOW_BIT_MASK = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val CHANGED_HIGH_BIT_MASK = CHANGED_LOW_BIT_MASK shl 1
    private const val CHANGED_MASK = (CHANGED_LOW_BIT_MASK or CHANGED_HIGH_BIT_MASK).inv()

    fun checkNonnegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }

    /**
     * Turns the "same" and "different" states of the changed flags of a composable into
     * "uncertain", as a restarted composable must not trust the states of its first call.
     */
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and CHANGED_LOW_BIT_MASK
        val highBits = flags and CHANGED_HIGH_BIT_MASK
        return (flags and CHANGED_MASK) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    /**
     * Runs [block] each time [owner] reaches [state], and cancels it when the owner drops below.
     */
    suspend fun runWhenInState(owner: LifecycleOwner, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
        owner.repeatOnLifecycle(state, block)
    }
}
