package unnamed

/** A news that can be kept for later: saved in the feed, and saved by the user (null while unknown). */
interface SavableNews {
    val saved: Boolean
    val userSaved: Boolean?
}
