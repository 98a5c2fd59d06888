/*
 * Wraps one nullable response value as Apollo operation data, basing equality, hashing and the
 * string form on that value alone.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

class ResponseData2(val response: ResponseValue?) : Operation.Data {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseData2) return false
        return response == other.response
    }

    override fun hashCode(): Int {
        // A null response hashes to 0, matching equals on two nulls.
        return response?.hashCode() ?: 0
    }

    override fun toString(): String {
        // A null response prints as "Data(response=null)".
        return "Data(response=$response)"
    }
}
