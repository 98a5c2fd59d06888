package unnamed

/**
 * Returns a block that sends [query], with [version] when one is given, and maps the response.
 */
fun requestBlock(
    source: ContentSource,
    query: String,
    version: String?
): suspend () -> Any? = {
    val api = source.api
    val queryVersion: OptionalValue = if (version == null) AbsentValue.INSTANCE else PresentValue(version)
    ResponseMapper.toResult(api.client.query(ContentQuery(query, queryVersion)).execute())
}
