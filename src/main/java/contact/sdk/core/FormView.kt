package contact.sdk.core

/**
 * The contact form screen, told when the message has gone or why it could not be sent.
 */
interface FormView {
    fun onMessageSent()

    fun showError(message: String)
}
