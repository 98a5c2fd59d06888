/*
 * Active state whose user profile is returned by both userProfile and userInfo().
 */
package unnamed

class UserProfileState(override val userProfile : UserInfo3) : ActiveState(true, false),
    UserProfileProvider {

    fun userInfo(): UserInfo3 = userProfile

}
