package unnamed

/**
 * Every call returns the same profile given at construction.
 */
class UserProfileHolder(private val userProfile: UserInfo) :
    ActiveState(true, false), UserProfileSource {

    override fun getUserProfile(): UserInfo {
        return userProfile
    }
}
