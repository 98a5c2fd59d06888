/*
 * Wraps a nullable AuthResponse3 as Apollo operation data with a compact toString.
 */
package unnamed
import com.apollographql.apollo3.api.Operation

data class DataWrapper(
  val response: AuthResponse3?
) : Operation.Data {
  override fun toString(): String = "Data(response=$response)"
}
