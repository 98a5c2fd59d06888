/*
 * Reads and writes an ExclusiveNewsListQuery.Content as a JSON object whose one field, content, is
 * a list of nullable entries handled by EdgeAdapter. fromJson collects that field by name, and
 * toJson writes the same shape back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts the content field of ExclusiveNewsListQuery.Content.
 */
object ContentListAdapter : Adapter<ExclusiveNewsListQuery.Content> {
    /**
     * selectName returns a name's index in this list, so content maps to branch 0.
     */
    val RESPONSE_NAMES = listOf("content")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExclusiveNewsListQuery.Content {
        // Stays null until the content field is read.
        var content: List<ExclusiveNewsListQuery.Entry2?>? = null

        // Any index other than 0 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Parses the content list, whose entries may be null.
                0 -> content =
                    EdgeAdapter.obj().nullable().list()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if the input had no content field, since content is required.
        return ExclusiveNewsListQuery.Content(
            content = content!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExclusiveNewsListQuery.Content) {
        // The field name must be written before its value.
        writer.name("content")
        EdgeAdapter.obj().nullable().list()
            .toJson(writer, customScalarAdapters, value.content)
    }
}
