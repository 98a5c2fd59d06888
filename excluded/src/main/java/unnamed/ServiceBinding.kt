package unnamed

import androidx.compose.ui.text.input.TextInputService

/**
 * Holds an InputService together with a TextInputSession behind the Adapter2 type.
 */
class ServiceBinding(
    val service: TextInputService,
    val androidService: TextInputSession
) : Adapter2
