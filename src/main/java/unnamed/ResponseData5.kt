/*
 * Operation data wrapping an optional AuthResponse; toString prints it as Data.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

data class ResponseData5(
    val response: AuthResponse?
) : Operation.Data {
    override fun toString(): String = "Data(response=$response)"
}
