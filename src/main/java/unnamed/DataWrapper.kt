package unnamed
import com.apollographql.apollo3.api.Operation.Data as OperationData

/**
 * Holds the operation result; response is null when the payload carries none.
 */
data class DataWrapper(
  val response: AuthResponse3?
) : OperationData {
  override fun toString(): String = "Data(response=$response)"
}
