/*
 * Turns a JSON object into an APISelection and back, with id, name, dateTo and dateFrom required
 * and articles optional. Adapters for each value type are looked up once from the Moshi passed in.
 * fromJson and toJson then hand every field to them: the String adapter serves both id and name,
 * and the OffsetDateTime adapter serves both dates.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

internal class APISelectionJsonAdapter(moshi: Moshi) : JsonAdapter<APISelection>() {
    /**
     * Each branch number in fromJson is a position in this list, from id at 0 to articles at 4, so
     * reordering the list without renumbering the branches puts values in the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "name", "dateTo", "dateFrom", "articles")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi passed in must supply one or
     * building this adapter fails.
     */
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dateTo")
    private val nullableListOfAPINewsAdapter = moshi.adapter<List<APINews>?>(Types.newParameterizedType(List::class.java, APINews::class.java), emptySet(), "articles")
    override fun toString(): String = "GeneratedJsonAdapter(APISelection)"
    override fun fromJson(reader: JsonReader): APISelection {
        var id: String? = null
        var name: String? = null
        var dateTo: OffsetDateTime? = null
        var dateFrom: OffsetDateTime? = null
        var articles: List<APINews>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When a key appears twice, the later value wins, because each branch just
                // reassigns. An explicit null throws here at once rather than waiting for the
                // missing-property check after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> dateTo = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo", "dateTo", reader)
                3 -> dateFrom = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom", "dateFrom", reader)
                4 -> articles = nullableListOfAPINewsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor order, so an object that lacks both id and
        // dateTo fails naming id. An absent or null articles reaches the constructor as null.
        return APISelection(id ?: throw Util.missingProperty("id", "id", reader), name
                ?: throw Util.missingProperty("name", "name", reader),
                dateTo ?: throw Util.missingProperty("dateTo", "dateTo", reader),
                dateFrom ?: throw Util.missingProperty("dateFrom", "dateFrom", reader), articles)
    }

    override fun toJson(writer: JsonWriter, value_: APISelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("dateTo")
        offsetDateTimeAdapter.toJson(writer, value_.dateTo)
        writer.name("dateFrom")
        offsetDateTimeAdapter.toJson(writer, value_.dateFrom)
        writer.name("articles")
        // Written under the key articles, which fromJson reads, but taken from the object's items
        // property.
        nullableListOfAPINewsAdapter.toJson(writer, value_.items as List<APINews>?)
        writer.endObject()
    }
}
