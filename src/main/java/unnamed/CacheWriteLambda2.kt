/*
 * Invoking this calls loginWithPassword on the holder's userOperations with key and value and
 * returns its result.
 */
package unnamed

class CacheWriteLambda2(
    val holder: UserRepository,
    val key: String,
    val value: String
) {
    suspend operator fun invoke(): Any? {
        return holder.userOperations.loginWithPassword(key, value)
    }
}
