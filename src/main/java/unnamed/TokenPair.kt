package unnamed

/** The account value and access token stored for one provider. */
data class TokenPair(
    val account: AccountHolder,
    val authToken: AccessToken?
)
