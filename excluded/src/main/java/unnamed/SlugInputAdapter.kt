/*
 * Serializes SlugInput into GraphQL request JSON. Reading it back is refused with an error saying
 * an input type was used in output position.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

/**
 * Write-only adapter: this input type cannot be read back.
 */
object SlugInputAdapter: Adapter<SlugInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlugInput
      {
    throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      SlugInput) {
    // Only a Present slug writes the key; an absent one omits it entirely, which GraphQL treats
    // differently from an explicit null.
    if(value.slug is Present) {
      writer.name("slug")
      // Writes a list whose elements may be null, each through SlugValueAdapter.
      SlugValueAdapter.nullable().list().present()
      .toJson(writer, customScalarAdapters, (value.slug as Present<*>))
    }
  }
}
