/*
 * Pairs a text input service with a text input session behind Adapter2.
 */
package unnamed

import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession

class ServiceBinding(
    val service: TextInputService,
    val androidService: TextInputSession
) : Adapter2
