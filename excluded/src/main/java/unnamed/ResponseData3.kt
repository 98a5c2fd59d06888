/*
 * Wraps a nullable response as Apollo operation data; equality, hash and toString depend only on
 * that field, and a null response hashes to 0.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

internal class ResponseData3 (
  val response: DataResponse3?,
) : Operation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResponseData3) return false
    if (response != other.response) return false

    return true
  }

  override fun hashCode(): Int {
    return (response?.hashCode() ?: 0)
  }

  override fun toString(): String = "Data(response=$response)"
}
