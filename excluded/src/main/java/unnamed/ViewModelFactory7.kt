package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

class ViewModelFactory7 : ViewModelProvider.Factory {
    /**
     * Holds whichever constructor argument was given; selector records its kind, 0 to 3, and both
     * create methods cast by it.
     */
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

    constructor(pmcConnector: PmcConnector) {
        this.selector = 2
        this.initializer = pmcConnector
    }

    constructor(consentReader: ConsentReader) {
        this.selector = 3
        this.initializer = consentReader
    }

    /**
     * Only selector 3 builds its model without extras; the others go to the default create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (this.selector) {
            0 -> {
                return super.create(modelClass)
            }

            1 -> {
                return super.create(modelClass)
            }

            2 -> {
                return super.create(modelClass)
            }

            else -> return ConsentReaderHolder(this.initializer as ConsentReader) as T
        }
    }

    /**
     * Selector 3 falls to the default here, so the consent reader is used only by the one-argument
     * create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (this.selector) {
            0 -> {
                val initializers = this.initializer as Array<ViewModelInitializer<*>>
                // androidx's initializer factory; a class with no initializer throws
                // IllegalArgumentException.
                return ViewModelProvider.Factory.from(*initializers).create(modelClass, extras)
            }

            1 -> return StepViewModel(this.initializer as FlowStep) as T
            2 -> return AccountState(this.initializer as PmcConnector) as T
            else -> return super.create(modelClass, extras)
        }
    }
}
