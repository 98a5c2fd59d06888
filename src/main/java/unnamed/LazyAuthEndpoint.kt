/*
 * Exposes an endpoint value that is produced only when first read through Lazy.
 */
package unnamed

interface LazyAuthEndpoint {
    val endpoint: Lazy<Any?>
}
