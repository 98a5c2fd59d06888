package unnamed

/**
 * A call made by a service client, which sends its result back to the client.
 */
interface ClientCall {
    fun sendParcel(client: ClientHandle, result: Any?)
}
