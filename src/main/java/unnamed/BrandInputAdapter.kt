package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes the brand filter of a content query: the brand whose content is asked for, as its eq value. */
object BrandInputAdapter : Adapter<ContentBrand> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentBrand) {
        writer.name("eq")
        writer.value(value.name)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentBrand {
        throw IllegalStateException("Input type used in output position")
    }
}
