package unnamed

/**
 * Builds the block that requests a magic link for [email] and maps the response.
 *
 * @param email Client's email value
 */
internal fun AuthApi.fetchToken(
    email: String
) = suspend {
    // Waits for the single response of the magic-link mutation before mapping it.
    val response = mutationService.client.request(
        RequestMagicLinkMutation(email)
    ).awaitOne()
    toFetchResponse(response)
}
