/*
 * User data with a short constructor for email logins, and a flat string map for passing the
 * fields on.
 */
package unnamed

import java.util.LinkedHashMap

data class UserInfo3(
    val id: String,
    val emailSha256: String?,
    val userFirstName: String?,
    val userNickname: String?,
    val userName: String?,
    val userAvatar: String?,
    val loginType: String?,
    val webId: String?,
    val hasPmsAccount: Boolean,
) {

    /**
     * Email-only constructor: the names, avatar and web id stay null, and loginType is fixed to
     * Email.
     */
    constructor(
        id: String,
        emailSHA256: String?,
        hasPmsAccount: Boolean,
    ) : this(
        id = id,
        emailSha256 = emailSHA256,
        userFirstName = null,
        userNickname = null,
        userName = null,
        userAvatar = null,
        loginType = "Email",
        webId = null,
        hasPmsAccount = hasPmsAccount
    )

    /**
     * linkedMapOf keeps insertion order. AUTH_TYPE is put twice with the same value, so the second
     * put only overwrites it, leaving nine entries with AUTH_TYPE at its first position.
     * hasPmsAccount becomes "true" or "false".
     */
    fun toMap(): LinkedHashMap<String, String?> = linkedMapOf(
        "USER_FIRST_NAME" to userFirstName,
        "USER_NAME" to userName,
        "USER_NICKNAME" to userNickname,
        "USER_AVATAR" to userAvatar,
        "AUTH_TYPE" to loginType,
        "USER_ID" to id,
        "USER_WEB_ID" to webId,
        "USER_PMS_PROFILE" to hasPmsAccount.toString(),
        "AUTH_TYPE" to loginType,
        "USER_EMAIL_SHA256" to emailSha256
    )

    /**
     * Labels the type UserInfo and the hash emailSHA256, unlike the class and property names.
     */
    override fun toString(): String {
        return "UserInfo(id=$id, " +
                "emailSHA256=$emailSha256, " +
                "userFirstName=$userFirstName, " +
                "userNickname=$userNickname, " +
                "userName=$userName, " +
                "userAvatar=$userAvatar, " +
                "loginType=$loginType, " +
                "webId=$webId, " +
                "hasPmsAccount=$hasPmsAccount)"
    }
}
