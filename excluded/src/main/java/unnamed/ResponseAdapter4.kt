package unnamed

object ResponseAdapter4 : JsonAdapter<ResponseWrapper2> {
        @JvmField
        val RESPONSE_NAMES = ListUtils.wrapSingleton("response")
        override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ResponseWrapper2 {
            var response: ErrorPayload? = null
            while (true) {
                // Index 0 is "response". Any other result ends the read, so a missing field leaves
                // response null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> response = Adapters.nullable(Adapters.notNull(ErrorPayloadAdapter))
                        .fromJson(reader, customScalarAdapters) as ErrorPayload?
                    else -> return ResponseWrapper2(response)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseWrapper2) {
            // A null response is written through the nullable wrapper.
            writer.writeName("response")
            Adapters.nullable(Adapters.notNull(ErrorPayloadAdapter))
                .toJson(writer, customScalarAdapters, value.response)
        }
    }
