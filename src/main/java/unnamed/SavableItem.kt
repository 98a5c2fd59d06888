package unnamed

/** An item the server reports as saved (bookmarked) for the user, under its api id. */
interface SavableItem {
    val apiId: String
    val saved: Boolean
    val userSaved: Boolean?
}
