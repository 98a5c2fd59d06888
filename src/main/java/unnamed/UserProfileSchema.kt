/*
 * Holds static constants: a Version, and a CompositeType named UserProfileResponse built from
 * three empty lists.
 */
package unnamed

abstract class UserProfileSchema {
    companion object {
        @JvmField
        val companion = Version(18, 0)

        @JvmField
        val userProfileResponseType =
            CompositeType("UserProfileResponse", emptyList(), emptyList(), emptyList())
    }
}
