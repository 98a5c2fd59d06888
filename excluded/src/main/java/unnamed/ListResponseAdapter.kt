package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * OBJECT Response Adapter
 */
object ListResponseAdapter : ResponseAdapter<ListResponse> {

    @JvmField
    val responseNames: List<String> = listOf(
        "response",
    )

  override fun fromJson(reader: ResponseReader, customScalarAdapters: CustomScalarAdapters): ListResponse {
      var response: List<*>? = null
    // Any result other than 0 ends the loop, so response stays null when the field never appears.
    loop@while (true) {
        when (reader.selectName(responseNames)) {
            // The list may be null and its elements may be null. Each non-null element is read
            // with MessageAdapter2.
            0 -> response = AdapterFactory.nullable(AdapterFactory.list(AdapterFactory.nullable(AdapterFactory.notNull(MessageAdapter2))))
              .fromJson(reader, customScalarAdapters) as List<*>?
            else -> break@loop
        }
    }

    return ListResponse(
      response = response,
    )
  }

  override fun toJson(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: ListResponse) {
      // The field is always written, even when the list is null.
      writer.writeName("response")
      AdapterFactory.nullable(AdapterFactory.list(AdapterFactory.nullable(AdapterFactory.notNull(MessageAdapter2))))
        .toJson(writer, customScalarAdapters, value.response)
  }
}
