package unnamed

/** The fields of the GraphQL `Url` fragment. */
interface UrlSource {
    val publicId: String?
    val path: String?
}
