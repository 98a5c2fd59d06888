/*
 * Wraps an Apollo Adapter for a single element type so it can read and write optional, list or
 * present-only values. fromJson and toJson dispatch on the same adapterKind, so each instance
 * expects values of one shape: Optional for 0, List for 1 and Present for any other kind. Each
 * element is delegated to wrappedAdapter through readList, writeList or writeWrapper.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.Optional

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * adapterKind selects the mode: 0 reads JSON null as Optional.Absent and other values as Present,
 * 1 reads an array as a list, anything else wraps in Present.
 */
class WrapperAdapter<T: Any>(
  private val wrappedAdapter: Adapter<T>,
  private val adapterKind: Int
) : Adapter<Any?> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
    return when (adapterKind) {
      0 -> {
        // Peeking first means a null token is consumed here, so wrappedAdapter never sees JSON
        // null in this mode.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.nextNull()
          Optional.Absent
        } else {
          Present(wrappedAdapter.fromJson(reader, customScalarAdapters))
        }
      }

      1 -> readList(reader, customScalarAdapters)

      else -> Present(wrappedAdapter.fromJson(reader, customScalarAdapters))
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
    when (adapterKind) {
      0 -> {
        // A value that is not an Optional fails this cast. Absent is written as JSON null, which
        // fromJson mode 0 reads back as Absent.
        value as Optional<Any?>
        when (value) {
          is Present<*> -> {
            wrappedAdapter.toJson(writer, customScalarAdapters, value.value as T)
          }
          else -> writer.nullValue()
        }
      }

      1 -> {
        value as List<T>
        writeList(writer, customScalarAdapters, value)
      }

      else -> {
        // Only the inner value is written, with no wrapper in the JSON, matching fromJson, which
        // wraps the bare value in Present.
        val value = value as Present<T>
        writeWrapper(writer, customScalarAdapters, value)
      }
    }
  }

  fun writeWrapper(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Present<T>
  ) {
    wrappedAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  /**
   * Converts each element between beginArray and endArray with wrappedAdapter, so an empty array
   * gives an empty list. Example: [1,2] read with an Int adapter gives [1, 2].
   */
  fun readList(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MutableList<T> {
    reader.beginArray()
    val result = mutableListOf<T>()
    while (reader.hasNext()) {
      result.add(wrappedAdapter.fromJson(reader, customScalarAdapters))
    }
    reader.endArray()
    return result
  }

  /**
   * Writes the elements in list order, so an empty list is written as [].
   */
  fun writeList(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: List<T>) {
    writer.beginArray()
    value.forEach {
      wrappedAdapter.toJson(writer, customScalarAdapters, it)
    }
    writer.endArray()
  }
}
