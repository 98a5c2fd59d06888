package unnamed

/**
 * The credentials flow is taken once from tokenProvider at construction.
 */
class AuthProviderHolder(
    val providerName: String,
    val tokenProvider: TokenProvider,
) {
    val credentials = tokenProvider.credentials()
}
