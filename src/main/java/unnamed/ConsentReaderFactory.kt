package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Gives the consent screen its view model around [consentReader]. */
class ConsentReaderFactory(private val consentReader: ConsentReader) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ConsentReaderHolder(consentReader) as T
    }
}
