/*
 * A ViewModel holding one ConsentReader, kept across configuration changes like any ViewModel.
 */
package unnamed

import androidx.lifecycle.ViewModel

class ConsentReaderHolder(
    val consentReader: ConsentReader,
) : ViewModel()
