package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * ViewModelFactory7's kinds 0 (over view-model initializers), 1 (StepViewModel over a FlowStep) and
 * 3 (ConsentReaderHolder over a ConsentReader), moved out of it line for line: no file constructs
 * them (its one builder, ConnectorProvider, builds kind 2 over the session's tracker).
 */
class ViewModelFactory7UnbuiltRoles : ViewModelProvider.Factory {
    private val initializer: Any?
    private val selector: Int

    constructor(initializers: Array<ViewModelInitializer<*>>) {
        this.selector = 0
        this.initializer = initializers
    }

    constructor(initialStep: FlowStep) {
        this.selector = 1
        this.initializer = initialStep
    }

    constructor(consentReader: ConsentReader) {
        this.selector = 3
        this.initializer = consentReader
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (this.selector) {
            0 -> {
                return super.create(modelClass)
            }

            1 -> {
                return super.create(modelClass)
            }

            else -> return ConsentReaderHolder(this.initializer as ConsentReader) as T
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (this.selector) {
            0 -> {
                val initializers = this.initializer as Array<ViewModelInitializer<*>>
                // androidx's initializer factory; a class with no initializer throws
                // IllegalArgumentException.
                return ViewModelProvider.Factory.from(*initializers).create(modelClass, extras)
            }

            1 -> return StepViewModel(this.initializer as FlowStep) as T
            else -> return super.create(modelClass, extras)
        }
    }
}
