package unnamed

/** The screen the account profile flow shows or moves to. */
enum class ProfileStep {
    Profile,
    Newsletter,
    ResetPassword,
}
