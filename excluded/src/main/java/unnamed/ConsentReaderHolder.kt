package unnamed

/**
 * Exposes a ConsentReader as a view model.
 */
class ConsentReaderHolder(
    val consentReader: ConsentReader,
) : BaseViewModel()
