/*
 * Wraps a UserInfo3 as a UserProfileProvider with fixed ActiveState flags.
 */
package unnamed

class UserProfileHolder2(override val userProfile: UserInfo3) : ActiveState(false, true), UserProfileProvider
