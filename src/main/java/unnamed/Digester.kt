/*
 * Declares a lookup that takes an algorithm name and an optional java.security Provider, and
 * returns an untyped instance or null.
 */
package unnamed

import java.security.Provider

interface Digester {
    fun getInstance(algorithm: String, provider: Provider?): Any?
}
