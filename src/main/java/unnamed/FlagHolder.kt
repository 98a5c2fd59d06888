package unnamed

import androidx.compose.runtime.MutableState

/** Holds the observable flag that is true while an exclusive run is in progress. */
interface FlagHolder {
    val inProgress: MutableState<Boolean>
}
