package unnamed

import kotlinx.coroutines.flow.asStateFlow

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.MutableStateFlow

class AccountSessionStore(
    val accountManager: AccountManager, // AccountManager instance to manage user accounts
    val config: AccountConfig,
) {

    /**
     * The account type associated with this session store.
     */
    private val accountType: String get() = config.accountType

    val scope = MutableStateFlow(createUserState())

    val sessionStore = scope.asStateFlow()

    init {
        // Check if the user email is available
        val userEmail = getAccountInfo("USER_EMAIL")
        // Moves a stored plain email out: keeps only its SHA-256 hash, copies it to the PMS email
        // key when a PMS password exists, then erases it.
        if (userEmail != null) {
            // Update user email hash and associated data if necessary
            setAccountInfo(
                "USER_EMAIL_SHA256",
                HashUtil.hash("SHA-256", userEmail)
            )
            if (getAccountInfo("USER_PMS_PASSWORD") != null) {
                setAccountInfo("USER_PMS_EMAIL", userEmail)
            }
            // Clear out the email
            setAccountInfo("USER_EMAIL", null)
        }
    }

    // Cache to store tokens for different providers
    val tokenCache = LinkedHashMap<String, TokenPair>()

    /**
     * Checks if there's an account associated with the provided account type.
     */
    fun hasAccount() =
        accountManager.getAccountsByType(accountType).isNotEmpty()

    /**
     * Returns the user account associated with the provided account type.
     */
    fun getAccount() = accountManager.getAccountsByType(
        accountType
    ).getOrNull(0)

    /**
     * Returns the AuthToken associated with the provided provider.
     */
    fun getAccessToken(provider: String): AccessToken? = loadToken(provider, tokenCache)?.authToken

    /**
     * Returns the AccountHolder associated with the provided provider.
     */
    fun getAccountHolder(provider: String): AccountHolder? = loadToken(provider, tokenCache)?.account

    /**
     * Adds or updates an authentication token for the provided token update info.
     */
    fun setAuthToken(token: UserToken) {
        if (hasAccount()) {
            val account = token.refreshToken
            val authToken = token.accessToken
            val holderKey = token.provider

            // Both values null means logout for this provider; nothing happens when no token is
            // stored or cached for it.
            if (account == null && authToken == null) {
                // If both account and authToken are null, try to invalidate existing tokens
                if (getAccessToken(holderKey) != null || getAccountHolder(holderKey) != null) {
                    // Update account state before the tokens are invalidated
                    val userState = createUserState(
                        isRefreshing = false,
                        isAnonymous = true
                    )
                    // State turns anonymous before the tokens are invalidated, so observers never
                    // see a logged-in state without tokens.
                    scope.value = userState
                    // Invalidate tokens and clear cache
                    getAccountHolder(holderKey)?.let {
                        accountManager.invalidateAuthToken(accountType, it.value)
                    }
                    getAccessToken(holderKey)?.let {
                        accountManager.invalidateAuthToken(accountType, it.value)
                    }
                    tokenCache.remove(holderKey)
                }
            } else {
                // The access token is written even when null, which clears a previous one, while
                // the cache changes only when an account is given.
                accountManager.setAuthToken(getAccount(), authTokenKey(holderKey), authToken?.value)
                val updatedAccount = token.refreshToken
                if (updatedAccount != null) {
                    accountManager.setAuthToken(getAccount(), holderKey, updatedAccount.value)
                    tokenCache[holderKey] = TokenPair(
                        updatedAccount,
                        authToken,
                    )
                }
            }
        }
    }

    /**
     * Returns updated user state info.
     *
     * @param isRefreshing Indicates whether it is currently refreshing
     * @return The created user state info based on the provided parameters
     */
    fun createUserState(
        isRefreshing: Boolean = false,
        isAnonymous: Boolean = false,
    ): SessionState {
        // Without a device account the state is always the logged-out constant, whatever the flags
        // say.
        val userData = if (hasAccount()) {
            UserInfo3(
                id = getAccountInfo("USER_ID") ?: "",
                emailSha256 = getAccountInfo("USER_EMAIL_SHA256"),
                userFirstName = getAccountInfo("USER_FIRST_NAME"),
                userNickname = getAccountInfo("USER_NICKNAME"),
                userName = getAccountInfo("USER_NAME"),
                userAvatar = getAccountInfo("USER_AVATAR"),
                loginType = getAccountInfo("AUTH_TYPE"),
                webId = getAccountInfo("USER_WEB_ID"),
                hasPmsAccount = getAccountInfo("USER_PMS_PROFILE")?.toBoolean() ?: false,
            )
        } else null

        return userData?.let {
            // Anonymous wins over refreshing when both flags are set.
            when {
                isAnonymous -> {
                    SessionState.LoggedInAnonymous(userData)
                }
                isRefreshing -> {
                    SessionState.RefreshingState(userData)
                }
                else -> {
                    SessionState.LoggedInState(userData)
                }
            }
        } ?: SessionState.LoggedInAnonymous.LOGGED_OUT
    }

    fun getAccountInfo(extraKey: String): String? {
        return if (hasAccount()) {
            accountManager.getUserData(
                getAccount(),
                extraKey
            )
        } else null
    }

    fun setAccountInfo(
        extraKey: String,
        extraValue: String?,
    ) {
        getAccount()?.let {
            accountManager.setUserData(
                it,
                extraKey,
                extraValue,
            )
        }
    }

    /**
     * Adds or updates the user information for the given user ID.
     *
     * @param user The user information to set for the user ID
     */
    fun setUserLoginInfo(user: UserInfo3) {
        if (hasAccount()) {
            val information = user.toMap()
            for ((key, value) in information) {
                setAccountInfo(key, value)
            }
        } else {
            // With no account yet, a new one is created with the user id as its name and all user
            // fields as initial data; a SecurityException is only logged.
            try {
                val account = Account(user.id, accountType)
                val information = user.toMap()
                accountManager.addAccountExplicitly(account, null, Bundle(0).apply {
                    for ((key, value) in information) {
                        putString(key, value)
                    }
                })
            } catch (e: SecurityException) {
                Logger.error("setUserLoginInfo")
            }
        }
    }

    @Synchronized
    fun loadToken(
        key: String,
        cache: LinkedHashMap<String, TokenPair>,
    ): TokenPair? {
        // A cached entry wins over the account manager, so tokens changed outside this store are
        // not seen until removed from the cache.
        if (cache.containsKey(key)) return cache[key]

        var account: AccountHolder? = null
        var authToken: AccessToken? = null

        if (hasAccount()) {
            val res = accountManager.peekAuthToken(getAccount(), key)
            if (res != null) {
                account = res.toAccountRef()
            }
            // The access token is looked up only when an account value exists; a pair is cached
            // only when the account is found, and the token in it may be null.
            if (account != null) {
                val accountAuthToken = accountManager.peekAuthToken(getAccount(), authTokenKey(key))
                if (accountAuthToken != null) {
                    authToken = AccessToken(accountAuthToken)
                }
            }
        }

        return if (account != null) {
            val tokenPair = TokenPair(account, authToken)
            cache[key] = tokenPair
            tokenPair
        } else null
    }

    companion object {
        /**
         * Yields the access-token key for a provider, e.g. "google" becomes "google_access".
         */
        @JvmStatic
        fun authTokenKey(extraKey: String): String = "${extraKey}_access"
    }
}
