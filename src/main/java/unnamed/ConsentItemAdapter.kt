/*
 * Converts one consent between JSON and ConsentItem, matching its two fields by name in any order
 * and failing when either is absent.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.checkFieldNotMissing

/** Reads and writes the id and status of one consent, as selected in PreferenceCenterSelections. */
object ConsentItemAdapter : Adapter<ConsentItem> {
    /**
     * selectName returns an index into this list, so 0 is id and 1 is status; reordering it swaps
     * them.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentItem {
        var id: String? = null
        var status: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // An enum value travels as its name, so it is read as a string.
                1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field that never appeared stays null, so these throw for it before the asserts below
        // run.
        checkFieldNotMissing(id, "id")
        checkFieldNotMissing(status, "status")
        return ConsentItem(id = id!!, status = status!!)
    }

    /**
     * Like fromJson, this handles only the fields; the caller begins and ends the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConsentItem) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
