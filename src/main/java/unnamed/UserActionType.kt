package unnamed

/**
 * What the email connector's view model asks the user to do next (ConnectionState.RequestUserAction):
 * act on a reset-password link (DEFAULT), or open the magic link that was mailed (MAGIC_LINK).
 */
enum class UserActionType {
    DEFAULT,
    MAGIC_LINK,
}
