/*
 * Reads and writes the APILast envelope, whose only JSON key is data, holding an APILastData
 * handled by a delegate adapter from Moshi. fromJson skips unknown keys and throws if data is
 * missing or null. toJson always writes the data key and rejects a null APILast.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APILastJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APILast>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val apiLastDataAdapter: JsonAdapter<APILastData> = moshi.adapter(APILastData::class.java,
      emptySet(), "data")

  public override fun toString(): String = "GeneratedJsonAdapter(${"APILast"})"

  public override fun fromJson(reader: JsonReader): APILast {
    var data: APILastData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Error messages name data_ as the property and data as the JSON key.
          data = apiLastDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so a missing data key is reported once the whole
    // object has been read.
    return APILast(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, last: APILast?) {
    if (last == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    apiLastDataAdapter.toJson(writer, last.data)
    writer.endObject()
  }
}
