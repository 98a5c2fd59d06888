/*
 * Converts Lead to and from GraphQL JSON with Apollo adapters for its fields __typename,
 * readingTime and default. fromJson fills locals as selectName matches each key. It builds a Lead
 * once a non-matching result ends the loop. toJson writes the same three keys back in a fixed
 * order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import unnamed.DefaultContent as LeadContent

public object ArticleContentAdapter: Adapter<Lead> {
  @JvmField
  public val CONTENT_KEYS: List<String> = listOf("__typename", "readingTime", "default")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Lead {
    var typename: String? = null
    var readingTime: Double? = null
    var `defaultValue`: LeadContent? = null
    while (true) {
      // selectName returns the position in CONTENT_KEYS, so 0, 1 and 2 map to the three fields,
      // and any other result stops reading.
      when (reader.selectName(CONTENT_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> readingTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> `defaultValue` =
            HtmlScriptsAdapter.INSTANCE.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required, so typename!! throws if the JSON lacked it; readingTime and default
    // stay null when absent.
    return Lead(
      typename = typename!!,
      readingTime = readingTime,
      defaultValue = `defaultValue`
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Lead,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("readingTime")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.readingTime)

    // The JSON key is default while the property is defaultValue, and nullable() writes a null
    // value as JSON null.
    writer.name("default")
    HtmlScriptsAdapter.INSTANCE.obj().nullable().toJson(writer, customScalarAdapters, value.defaultValue)
  }
}
