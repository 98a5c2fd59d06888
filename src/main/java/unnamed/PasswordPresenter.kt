package unnamed

/**
 * Receives the new password once the change-password dialog has checked it.
 */
interface PasswordPresenter {
    fun submitNewPassword(actionToken: String, newPassword: CharSequence)
}
