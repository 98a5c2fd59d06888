/*
 * Apollo operation data wrapping nullable AuthCredentials; toString labels it Data.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

data class ResponseHolder2(
    val response: AuthCredentials?
) : Operation.Data {
    override fun toString(): String = "Data(response=$response)"
}
