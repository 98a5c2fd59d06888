package unnamed

/**
 * Passes fixed flags true and false to the base profile state.
 */
class UserProfileState(val userProfile : UserInfo3) : BaseProfileState(true, false),
    HasUserInfo {

    override fun userInfo(): UserInfo3 = userProfile

}
