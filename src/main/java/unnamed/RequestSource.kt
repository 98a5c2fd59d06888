package unnamed

/** A page source built from one value: a Uri, a url or any other value the loader understands. */
open class RequestSource(@JvmField val source: Any?)
