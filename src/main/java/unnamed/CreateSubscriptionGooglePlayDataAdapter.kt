/*
 * Reads the JSON object the reader is already inside by skipping each name and its value, then
 * returns an empty CreateSubscriptionGooglePlay; writing emits nothing.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads the created subscription's object (opened by obj()), whose fields nothing reads: each is skipped. */
object CreateSubscriptionGooglePlayDataAdapter : Adapter<CreateSubscriptionGooglePlay> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSubscriptionGooglePlay {
        while (reader.hasNext()) {
            // The name must be taken before its value can be skipped; skipValue passes over a
            // nested object or array whole.
            reader.nextName()
            reader.skipValue()
        }
        // hasNext turns false at the object's end, leaving its closing to the caller.
        return CreateSubscriptionGooglePlay()
    }

    /**
     * Writes nothing, since the class has no fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSubscriptionGooglePlay) {
    }
}
