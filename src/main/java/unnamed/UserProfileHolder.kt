/*
 * Exposes a fixed user profile through UserProfileProvider, built on ActiveState(true, false).
 */
package unnamed

class UserProfileHolder(override val userProfile: UserInfo3) :
    ActiveState(true, false), UserProfileProvider {
}
