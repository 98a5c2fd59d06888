/*
 * Runs a MobileEmailAvailableQuery for key through the repository's api and converts the executed
 * result with toFetchResult.
 */
package unnamed

class FetchRequestLambda(
    val repository: AuthApi,
    val key: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val result = repository.apiRepository.api.query(MobileEmailAvailableQuery(key)).execute()
        return toFetchResult(result)
    }
}
