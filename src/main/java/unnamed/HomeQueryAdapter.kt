/*
 * Reads and writes the single home field of a response as JSON, handing the nested object to
 * SectionAdapter. fromJson keeps reading while the next name is home and wraps the last value
 * read; toJson emits that one field.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object HomeQueryAdapter : Adapter<HomeData2> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HomeData2 {
        var home: HomeData? = null

        // selectName returns the index in RESPONSE_NAMES, 0 for home; any other result ends the
        // loop, and if home never appeared the !! below throws NullPointerException.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            home = SectionAdapter.obj().fromJson(reader, customScalarAdapters) as HomeData
        }

        return HomeData2(
            home!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HomeData2
    ) {
        writer.name("home")
        SectionAdapter.obj().toJson(writer, customScalarAdapters, value.home)
    }

    private val RESPONSE_NAMES = listOf("home")
}
