/*
 * Holds a nullable ErrorPayload as the data type of an Apollo operation.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

data class ResponseWrapper2(val response: ErrorPayload?) : Operation.Data
