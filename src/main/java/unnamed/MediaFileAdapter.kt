/*
 * Reads and writes Url2 as a GraphQL response object using Apollo's string adapters. toJson emits
 * __typename, publicId and path in that order. fromJson fills a local slot for each key index that
 * selectName returns, until some other index ends the loop.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

public object MediaFileAdapter : Adapter<Url2> {
    /**
     * The key order fixes the branch numbers in fromJson, so changing one requires changing the
     * other.
     */
    public val responseKeys: List<String> = listOf("__typename", "publicId", "path")

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url2) {
        writer.name("__typename")
        var stringAdapter = StringAdapter
        var nullableStringAdapter = NullableStringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("publicId")
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url2 {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null
        while (true) {
            // Only __typename is required. If the loop ends before it is read, the !! in the else
            // branch throws NullPointerException, while an absent publicId or path stays null.
            when (reader.selectName(responseKeys)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> return Url2(typename!!, publicId, path)
            }
        }
    }
}
