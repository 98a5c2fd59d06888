/*
 * Reads and writes the GraphQL object with __typename, publicId and path as PathInfo values.
 * fromJson takes fields in any order, keeping the last value for a repeated key, and builds the
 * result once selectName returns anything outside 0..2. toJson writes the three names and values
 * in a fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.UrlData2 as PathInfo

object PathInfoAdapter : Adapter<Any?> {
    @JvmField
    val RESPONSE_KEYS: List<String> = listOf("__typename", "publicId", "path")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PathInfo {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                }

                1 -> {
                    publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }

                2 -> {
                    path = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }

                else -> return PathInfo(
                    typename = typename!!,
                    publicId = publicId,
                    path = path
                )

            }
        }
    }

    /**
     * value must be a PathInfo, or the cast throws ClassCastException. Only name/value pairs are
     * written, so the caller opens and closes the enclosing object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) {
        val pathInfo = value as PathInfo
        writer.name("__typename");
        StringAdapter.toJson(writer, customScalarAdapters, pathInfo.typename)
        writer.name("publicId");
        NullableStringAdapter.toJson(writer, customScalarAdapters, pathInfo.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, pathInfo.path)
    }
}
