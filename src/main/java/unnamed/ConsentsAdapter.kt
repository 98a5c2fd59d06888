/*
 * Reads and writes Consents as one field, consents: a nullable JSON array of nullable ConsentItem
 * objects.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

public object ConsentsAdapter : Adapter<Consents> {
  private val RESPONSE_NAMES: List<String> = listOf("consents")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Consents {
    // Stays null when the key is absent, so Consents receives null rather than an empty list.
    var consents: List<ConsentItem?>? = null
    while (true) {
      // Index 0 matches consents, and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // The adapter chain reads from the outside in: nullable list, then list of nullable
        // objects. So null, [] and [null, {…}] all parse.
        0 -> consents =
            ConsentItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Consents(consents)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Consents,
  ) {
    // Only the name and value are written here; the object around them is begun and ended by the
    // caller.
    writer.name("consents")
    ConsentItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.consents)
  }
}
