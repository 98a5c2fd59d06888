/*
 * Adapter for an input type that can be neither read nor written. Reading always throws the error
 * built for an input type in output position. Writing runs InputValues.verify on the value and
 * then, if that returns, throws NullPointerException.
 */
package unnamed

import java.lang.NullPointerException
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object InputTypeAdapter3 : Adapter<Any?> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): Any? {
    throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters",
        "Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    InputValues.verify(value)
    throw NullPointerException()
  }
}
