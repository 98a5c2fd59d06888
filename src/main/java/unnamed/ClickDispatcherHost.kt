package unnamed

/**
 * A form whose submit button checks the input before sending it.
 */
interface ClickDispatcherHost {
    fun validateAndSubmit()
}
