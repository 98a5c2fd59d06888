package unnamed

class BidRequestLambdaImpl(
    private val repository: BidRepository,
    private val firstArg: String?,
    private val thirdArg: String?,
    private val fourthArg: String?,
    private val fifthArg: String?,
) : suspend (String?) -> Any? {
    // The invoked value is passed as the second argument of the request
    override suspend fun invoke(jsonObject: String?): Any? {
        // The invoked value goes in the second position; the stored arguments fill the other four
        // in order.
        return repository.api.request(firstArg, jsonObject, thirdArg, fourthArg, fifthArg)
    }
}
