package unnamed

/**
 * A profile state that carries the signed-in user's profile.
 */
interface UserProfileProvider {
    val userProfile: UserInfo3
}
