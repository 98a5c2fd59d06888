package unnamed

/** The account connector the current session signed in with ("Email", "google", ...). */
interface AuthenticationSource {
    val providerName: String
}
