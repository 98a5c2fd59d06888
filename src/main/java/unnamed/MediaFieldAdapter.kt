/*
 * Reads and writes a SlideshowMedia holding a single nullable media object whose fields are
 * handled by ImageFieldsV2Adapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object MediaFieldAdapter : Adapter<SlideshowMedia> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlideshowMedia {
        var media: MediaItem? = null
        while (true) {
            // selectName gives the index of the next key within RESPONSE_NAMES, so "media" maps to
            // 0; any other result ends the loop, leaving media null if the key never came.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> media = ImageFieldsV2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SlideshowMedia(media)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlideshowMedia) {
        writer.name("media")
        ImageFieldsV2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.media)
    }

    val RESPONSE_NAMES = listOf("media")
}
