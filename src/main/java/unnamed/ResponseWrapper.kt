package unnamed
import com.apollographql.apollo3.api.Mutation.Data as OperationData

/**
 * Wrapper for an operation result whose response may be null; toString uses the name Data.
 */
data class ResponseWrapper(val response: AuthResponse4?) : OperationData {
    override fun toString(): String = "Data(response=$response)"
}
