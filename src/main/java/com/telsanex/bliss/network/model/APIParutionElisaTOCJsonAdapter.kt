/*
 * Reads and writes APIParutionElisaTOC as a JSON object with a single "toc" key. The options table
 * and the list delegate are built once in the constructor and shared by fromJson and toJson.
 * Unknown keys are skipped on read.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class APIParutionElisaTOCJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APIParutionElisaTOC>() {
         private val options: JsonReader.Options = JsonReader.Options.of("toc")
         private val nullableListOfAPIPageInfoAdapter: JsonAdapter<List<APIPageInfo>?> =
                moshi.adapter(
                    Types.newParameterizedType(List::class.java,
                        APIPageInfo::class.java),
                    emptySet(), "toc")

         /**
          * No key is required. A missing "toc" and a null "toc" both give toc = null, and if the
          * key repeats, the last value is kept.
          */
         override fun fromJson(reader: JsonReader): APIParutionElisaTOC {
                var toc: List<APIPageInfo>? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            // An unmatched name is not consumed by selectName, so it has to be
                            // skipped together with its value.
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> toc = nullableListOfAPIPageInfoAdapter.fromJson(reader)
                    }
                }
                reader.endObject()
                return APIParutionElisaTOC(
                        toc = toc
                )
            }

            /**
             * Throws on a null object instead of writing JSON null. Wrap the adapter with
             * nullSafe() to write nulls.
             */
            override fun toJson(writer: JsonWriter, value_: APIParutionElisaTOC?) {
                if (value_ == null) {
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("toc")
                nullableListOfAPIPageInfoAdapter.toJson(writer, value_.toc)
                writer.endObject()
            }

    /**
     * 41 is the length of "GeneratedJsonAdapter(APIParutionElisaTOC)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("APIParutionElisaTOC")
        append(')')
    }
}
