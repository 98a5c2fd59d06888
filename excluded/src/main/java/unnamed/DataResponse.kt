package unnamed

/**
 * A result state holding a possibly null response.
 */
data class DataResponse(val response: ResponseModel?) : ResultState {

  override fun toString(): String = "Data(response=$response)"
}
