/*
 * Converts a Url to and from JSON using Apollo's string adapters. fromJson loops over names,
 * storing each value by its index in FIELD_NAMES, and builds the Url once a name no longer
 * matches. toJson writes the three names and values in a fixed order.
 */
package unnamed
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes a Url using the three field names below.
 */
object PublicIdPathAdapter : Adapter<Url> {
    @JvmField
    val FIELD_NAMES = listOf("__typename", "publicId", "path")

    /**
     * Later duplicates of a name overwrite earlier values. publicId and path may stay null, but a
     * missing __typename makes the non-null assertion throw when the Url is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Url(typename!!, publicId, path)
            }
        }
    }

    /**
     * __typename goes through the non-null StringAdapter, while publicId and path use the nullable
     * adapter, so they may be written as JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Url,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
}
