package unnamed

/** The file in the app's private files where cookies were kept before they moved to secure storage. */
class CookieFile {
    @JvmField
    val fileName: String = "elnovel_cookies"
}
