package unnamed

/** An account connector with its signed-in account (null when signed out), as AuthFlowController reads it. */
interface AccountConnector : AuthSession2 {
    val account: UserInfo3?
        get() = userState.value.userInfo
}
