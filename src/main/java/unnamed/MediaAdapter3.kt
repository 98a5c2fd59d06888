/*
 * Converts a Slideshow to and from JSON through its single nullable media field, handing the
 * object itself to ImageDataAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediaAdapter3 : Adapter<Slideshow> {

    val mediaPath: List<String> = listOf("media")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Slideshow) {
        writer.name("media")
        // Wrapping the adapter with obj and then nullable lets a null media be written as JSON
        // null.
        val adapted = ImageDataAdapter.obj()
        adapted.nullable().toJson(writer, customScalarAdapters, value.media)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slideshow {
        var b: MediaData? = null
        while (true) {
            // The loop keeps reading while the next name is media and stops on any other result.
            // If media never appears, the Slideshow is built with null media.
            when (reader.selectName(mediaPath)) {
                0 -> {
                    b = ImageDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as MediaData?
                }
                else -> break
            }
        }
        return Slideshow(b)
    }
}
