/*
 * Wraps an optional MessageResponse as mutation data, where two instances are equal when their
 * responses are equal.
 */
package unnamed

import com.apollographql.apollo3.api.Mutation
class ResponseData4(
    val response: MessageResponse?
) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResponseData4) {
            return false
        }
        val data = other as ResponseData4
        if (response != data.response) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null response hashes to 0, which matches equals treating two null responses as equal.
        return response?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Data(response=" + response + ")"
    }
}
