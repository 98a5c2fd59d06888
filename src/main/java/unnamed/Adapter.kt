/*
 * Wraps another json adapter so that the value it reads or writes sits inside its own json object.
 * With buffering on, reading first loads that whole object into an in-memory map, unless the
 * reader is already map-backed. Writing with buffering on builds the object in a map writer and
 * then emits it as one value. Otherwise both directions open the object, delegate, and close it on
 * the live stream.
 */
@file:OptIn(com.apollographql.apollo3.annotations.ApolloInternal::class)

package unnamed

import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter as JsonAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.readAny
import com.apollographql.apollo3.api.json.writeAny

/**
 * Composite adapter that makes [wrappedAdapter] read and write inside a nested json object.
 * When [buffered] is set, the object is first buffered in memory.
 */
class Adapter<T : Any>(
    private val wrappedAdapter: JsonAdapter<T>,
    private val buffered: Boolean,
) : JsonAdapter<T?> {


    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): T? {
        return jsonReader
            .let {
                if (buffered) {
                    if (it is MapJsonReader) {
                        it
                    } else {
                        // Buffering needs an object next. Any other token fails the check with
                        // IllegalStateException before anything is consumed.
                        val peek = jsonReader.peek()
                        check(peek == JsonReader.Token.BEGIN_OBJECT) {
                            "Failed to buffer json reader, expected `BEGIN_OBJECT` but found `${peek}` json token"
                        }
                        val path = jsonReader.getPath()
                        // readAny consumes the whole object into a map, and the new reader is
                        // given the stream's current path.
                        MapJsonReader(
                            jsonReader.readAny() as Map<String, Any?>,
                            path,
                        )
                    }
                } else {
                    it
                }
            }
            .run {
                beginObject()
                wrappedAdapter.fromJson(this, customScalarAdapters).also { endObject() }
            }
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T?) {
        // A target that is already a map writer is written to directly, so the value is never
        // buffered into a second map.
        if (buffered && jsonWriter !is MapJsonWriter) {
            val bufferedJsonWriter = MapJsonWriter()
            bufferedJsonWriter.beginObject()
            wrappedAdapter.toJson(bufferedJsonWriter, customScalarAdapters, value as T)
            bufferedJsonWriter.endObject()
            jsonWriter.writeAny(bufferedJsonWriter.root()!!)
        } else {
            jsonWriter.beginObject()
            wrappedAdapter.toJson(jsonWriter, customScalarAdapters, value as T)
            jsonWriter.endObject()
        }
    }
}
