package unnamed

/**
 * The account API's address and the headers sent with each call (PmcConfig's), read on first use.
 * The app id and key that ApiServices' header interceptor sends are taken from those headers.
 */
class ApiConfig(val serverUrl: String, headers: Lazy<Map<String, String>>) {
    val headers: Map<String, String> by headers

    val clientId: String get() = headers["x-pmc-app-id"] ?: ""

    val storeId: String get() = headers["x-api-key"] ?: ""
}
