package unnamed

/** Where the content API answers and the key that the brand's client sends it. */
class ApiContentConfig(
    val clientKey: String,
    val apiEndpoint: String
)
