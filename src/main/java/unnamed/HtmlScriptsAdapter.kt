/*
 * Reads and writes an object with nullable "html" and "scripts" strings for Apollo, through one
 * shared INSTANCE.
 */
package unnamed
import unnamed.DefaultContent as HtmlScripts

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

class HtmlScriptsAdapter : Adapter<HtmlScripts> {
    override fun fromJson(
        jsonReader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HtmlScripts {
        var html: String? = null
        var scripts: String? = null
        label@ while (true) {
            val selectName: Int = jsonReader.selectName(RESPONSE_NAMES)
            // selectName gives the index in RESPONSE_NAMES: 0 reads html and 1 reads scripts. Any
            // other result stops the loop and leaves absent fields null.
            if (selectName != 0) {
                if (selectName != 1) {
                    break
                } else {
                    scripts = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters) as String?
                    continue@label
                }
            }
            html = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters) as String?
        }
        return HtmlScripts(html, scripts)
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        htmlScripts: HtmlScripts
    ) {
        // Both keys are written every time, with null for a missing value.
        jsonWriter.name("html")
        NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, htmlScripts.html)
        jsonWriter.name("scripts")
        NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, htmlScripts.scripts)
    }

    companion object {
        val INSTANCE: HtmlScriptsAdapter = HtmlScriptsAdapter()
        /**
         * Order matters here: indices 0 and 1 must stay html and scripts to match the branches in
         * fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("html", "scripts")
    }
}
