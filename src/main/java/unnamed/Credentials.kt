package unnamed

/** The e-mail login kept with a restored account; password is the Base64 form the login stores. */
class Credentials(
    @JvmField val email: String,
    @JvmField val password: String,
)
