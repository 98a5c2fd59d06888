package unnamed

import androidx.lifecycle.ViewModel as BaseViewModel

/**
 * Exposes a ConsentReader as a view model.
 */
class ConsentReaderHolder(
    val consentReader: ConsentReader,
) : BaseViewModel()
