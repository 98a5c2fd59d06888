/*
 * Queries the tag's content with the request body's string form, sending an absent value when the
 * body is null, then maps the response.
 */
package unnamed

suspend fun Repository.fetchSuspend(tag: String, requestBody: ServiceRequest?): Any? {
    val service = this.service
    val value = requestBody?.toString()
    val argument: OptionalValue = if (value == null) AbsentValue else PresentValue(value)
    val response = service.client.query(ContentQuery(tag, argument)).execute()
    return ResponseMappers.toResult(response)
}
