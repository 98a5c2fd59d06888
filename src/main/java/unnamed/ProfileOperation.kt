package unnamed

/** An operation on the account's profile that the session's token must allow. */
enum class ProfileOperation {
    UPDATE_PROFILE_ONLY_EMPTY_FIELDS,
    UPDATE_PROFILE,
    DELETE_PROFILE,
    GET_NEWSLETTER_SUBSCRIPTIONS,
}
