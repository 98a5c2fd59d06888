/*
 * Apollo operation data that wraps a nullable Response6, with equality, hashing and a Data(...)
 * text form based only on that response.
 */
package unnamed

import com.apollographql.apollo3.api.Operation.Data as ho5
class ResponseData6(
    private val response: Response6?
) : ho5 {

    fun getResponse(): Response6? {
        return response
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseData6) return false
        return response == other.response
    }

    override fun hashCode(): Int {
        // A null response hashes to 0.
        return response?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Data(response=$response)"
    }
}
