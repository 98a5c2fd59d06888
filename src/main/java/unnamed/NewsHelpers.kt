package unnamed

object NewsHelpers {
    /** The user's own choice wins; without one the server's saved flag holds. */
    @JvmStatic
    fun isUserSaved(item: ApiItem): Boolean = item.userSaved ?: item.saved
}
