package unnamed

/** A news row's id with its saved flags: [userSaved] is null when the user never chose. */
interface ApiItem {
    val apiId: String
    val saved: Boolean
    val userSaved: Boolean?
}
