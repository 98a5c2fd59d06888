package unnamed

/**
 * Gives the cipher engine of an algorithm.
 */
interface CipherProvider {
    fun createCipher(str: String?): Any?
}
