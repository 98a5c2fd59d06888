/*
 * Runs a user GraphQL operation with the given input on the repository's client and returns the
 * unwrapped response.
 */
package unnamed

internal class SuspendStringAction(private val owner: UserRepository) {
    suspend operator fun invoke(input: String): Any? {
        val userRemote = owner.userRemote
        val call = userRemote.client.newCall(UserOperation())
        GraphQlCalls.withInput(call, input)
        return GraphQlCalls.unwrap(call.execute())
    }
}
