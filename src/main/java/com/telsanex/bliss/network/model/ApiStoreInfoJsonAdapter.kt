/*
 * Handles an object with a single required data key. fromJson delegates that value to the adapter
 * Moshi supplies for APIStoreData, skips any other key, and fails if data is null or absent.
 * toJson writes the same one-key object.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiStoreInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStoreInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<APIStoreData> = moshi.adapter(APIStoreData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ApiStoreInfo {
        var data: APIStoreData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error built here names the property data_ and the JSON key data, and the
                // missing-property error below uses the same pair.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiStoreInfo(data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: ApiStoreInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * The capacity 34 equals the length of the appended text, 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ApiStoreInfo)") }
}
