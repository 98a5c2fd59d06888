/*
 * Names a Compose snapshot map with nullable keys and values.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias ObservableStateMap = SnapshotStateMap<Any?, Any?>
