/*
 * Operation data holding one nullable response; toString prints it under the name Data.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

data class ResponseData(val response: AvailabilityEmailInput?) : Operation.Data {
    override fun toString(): String = "Data(response=$response)"
}
