package unnamed

import java.security.Provider

/**
 * Makes a cipher engine for an algorithm, from the given security provider or, with none, from
 * the default providers.
 */
interface CipherFactory {
    fun createCipher(algorithm: String?, provider: Provider?): Any
}
