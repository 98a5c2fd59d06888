package unnamed

import com.apollographql.apollo3.api.Operation.Data as OperationData

data class ResponseWrapper2(val response: ErrorPayload?) : OperationData
