package unnamed

/**
 * What the email connector's view model asks the user to do next (ConnectionState.RequestUserAction):
 * act on a reset-password link (DEFAULT), or open the magic link (MAGIC_LINK) or the password
 * reset (RESET_PASSWORD) that was mailed, which ConnectionStateHandler tells.
 */
enum class UserActionType {
    DEFAULT,
    MAGIC_LINK,
    RESET_PASSWORD,
}
