/*
 * Wraps one nullable response as Operation.Data, printed as "Data(response=...)".
 */
package unnamed

import com.apollographql.apollo3.api.Operation

data class ObSerializable(@JvmField val response: AvailabilityEmailInput?) : Operation.Data {
    override fun toString(): String {
        return "Data(response=$response)"
    }
}
