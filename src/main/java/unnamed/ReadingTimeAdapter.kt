/*
 * Converts ArticleBody to and from JSON with three fields: a nullable readingTime, a required
 * __typename and a nullable nested default object. The nested object goes through the
 * HtmlScriptsAdapter instance wrapped by obj() and nullable(). The write order matches fieldNames.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import unnamed.DefaultContent as ArticleBodyDefault
import unnamed.HtmlScriptsAdapter.Companion.INSTANCE as ArticleBodyDefaultAdapter

object ReadingTimeAdapter : Adapter<ArticleBody> {
  val fieldNames = listOf("readingTime", "__typename", "default")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleBody) {
    writer.name("readingTime")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.readingTime)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("default")
    ArticleBodyDefaultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.default)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleBody {
    var readingTime: Double? = null
    var typeName: String? = null
    var default: ArticleBodyDefault? = null
    while (true) {
      // The selectName result is the field's position in fieldNames, so 0, 1 and 2 map to
      // readingTime, __typename and default; any other result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> readingTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        // The nullable wrapper reads a JSON null as a null default, and obj() reads the nested
        // object.
        2 -> default = ArticleBodyDefaultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename throws a NullPointerException here; the other two fields may
    // stay null.
    return ArticleBody(readingTime, typeName!!, default)
  }
}
