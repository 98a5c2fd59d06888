package com.torvito.android.v4.ui.connector

import unnamed.ConnectedUser
import unnamed.UserInfo3
import unnamed.UserToken

/**
 * Where a sign-in through a connector stands.
 */
sealed class ConnectionState {

    object IDLE : ConnectionState()

    object InProgress : ConnectionState()

    /**
     * The sign-in failed; [reason] is the message to show, if there is one.
     */
    class Error(val reason: String? = null) : ConnectionState()

    /**
     * The sign-in waits for the user: [action] tells what to show or ask.
     */
    class RequestUserAction(val action: Any?) : ConnectionState()

    /**
     * The user is signed in. [isNewAccount] is true when the sign-in created the account.
     */
    class Success(
        val userToken: UserToken?,
        val profile: Any?,
        val isNewAccount: Boolean?,
        val loginRequest: Any?,
        val info: UserInfo3?,
    ) : ConnectionState() {

        constructor(credentials: UserToken, user: Any?, loginRequest: Any?) :
            this(userToken = credentials, profile = user, isNewAccount = null, loginRequest = loginRequest, info = null)

        constructor(connectedUser: ConnectedUser, isSignup: Boolean, info: UserInfo3) :
            this(userToken = null, profile = connectedUser, isNewAccount = isSignup, loginRequest = null, info = info)
    }
}
