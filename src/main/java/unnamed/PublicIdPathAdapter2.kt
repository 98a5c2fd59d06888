/*
 * Converts a category's url object between GraphQL JSON and Url6. fromJson accepts the fields in
 * any order by matching each one's index in FIELD_NAMES, and toJson writes all three in a fixed
 * order. __typename must be present and non-null, while publicId and path may be null or absent.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the url object of a category (Url6) under its three field names.
 */
object PublicIdPathAdapter2 : Adapter<Url6> {
    /**
     * The list order is a contract: selectName returns an index into this list, and the branches
     * in fromJson match those indexes 0, 1 and 2.
     */
    @JvmField
    val FIELD_NAMES = listOf("__typename", "publicId", "path")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url6 {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        // The loop stops at the first selectName result other than 0, 1 or 2 and builds the value;
        // any field not read stays null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // If __typename never appears, typename stays null and the !! on return throws
                // NullPointerException.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Url6(typename!!, publicId, path)
            }
        }
    }

    /**
     * Writes the names in FIELD_NAMES order; a null publicId or path is written as a JSON null by
     * the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url6) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
}
