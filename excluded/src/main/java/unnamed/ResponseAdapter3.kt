package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ResponseAdapter3 : Adapter<ResponseData> {
    val RESPONSE_NAMES = listOf("response")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseData {
        var pageInfo: Response? = null
        
        // Any result other than 0 ends reading.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pageInfo = ResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // response stays null when the name never appears.
        return ResponseData(pageInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseData
    ) {
        // The name is always written; a null response goes through the nullable adapter.
        writer.name("response")
        ResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.response)
    }
}
