/*
 * GraphQL mutation result holding one nullable AuthResponse4.
 */
package unnamed
import com.apollographql.apollo3.api.Mutation

data class ResponseWrapper(val response: AuthResponse4?) : Mutation.Data {
    override fun toString(): String = "Data(response=$response)"
}
