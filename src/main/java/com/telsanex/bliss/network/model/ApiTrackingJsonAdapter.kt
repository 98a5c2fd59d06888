/*
 * Serializes the generic ApiTracking<T> with Moshi. The caller passes the concrete type argument
 * for T in types, and the adapter builds a List adapter for it once, at construction. fromJson
 * reads data and user in any order, skips other keys, and fails on a null or absent value for
 * either one. toJson writes data, then user.
 */
package com.telsanex.bliss.network.model

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiTrackingJsonAdapter<T : Any?>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiTracking<T>>() {
    /**
     * This block runs before the property initializers below, so an array of the wrong size fails
     * here with IllegalArgumentException before types[0] is ever read.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }
    private val options: JsonReader.Options = JsonReader.Options.of("data", "user")
    /**
     * For types = [ApiIssueTrackingEvent::class.java], this resolves an adapter for
     * List<ApiIssueTrackingEvent> that both fromJson and toJson use for the data key.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")
    private val apiUserTrackingAdapter: JsonAdapter<ApiUserTracking> = moshi.adapter(ApiUserTracking::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): ApiTracking<T> {
        var data: List<T>? = null
        var user: ApiUserTracking? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> user = apiUserTrackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTracking(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTracking<T>?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("user")
        apiUserTrackingAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * The capacity 33 is the length of the appended text: 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ApiTracking)") }
}
