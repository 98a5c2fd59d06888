package unnamed

/**
 * The apikey is passed through unchanged.
 */
suspend fun UserRepository.lookup(apikey: String) = userOperations.fetchWithJwt(apikey)
