package unnamed

/** A GraphQL image selection that carries an optional url. */
interface UrlHolder {
    val url: String?
}
