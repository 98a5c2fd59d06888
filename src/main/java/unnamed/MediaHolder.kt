package unnamed

/** A GraphQL selection that carries an optional media object. */
interface MediaHolder {
    val media: Any?
}
