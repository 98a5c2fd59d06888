package unnamed

/** Which line of the profile header an account item fills. */
enum class AccountItemType {
    LABEL_TITLE,
    LABEL_SUBTITLE
}
