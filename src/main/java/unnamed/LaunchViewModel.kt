/*
 * A ViewModel that keeps only the LaunchDependencies it was constructed with.
 */
package unnamed

import androidx.lifecycle.ViewModel

class LaunchViewModel(val dependencies: LaunchDependencies) : ViewModel()
