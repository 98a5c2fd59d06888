package unnamed

/** One line of the profile header: which line it fills and its text. */
data class AccountItem(val type: AccountItemType, val value: String)

/**
 * The profile header of a session: the nickname as its title, and as its subtitle the one name
 * that the profile's header shows (the first name, else the name). Empty without a user.
 */
fun SessionState.toAccountItems(): PageState<List<AccountItem>> {
    val user = userInfo ?: return PageState.Empty
    return PageState.Success(
        listOfNotNull(
            user.userNickname?.let { AccountItem(AccountItemType.LABEL_TITLE, it) },
            (user.userFirstName ?: user.userName)?.let { AccountItem(AccountItemType.LABEL_SUBTITLE, it) },
        )
    )
}
