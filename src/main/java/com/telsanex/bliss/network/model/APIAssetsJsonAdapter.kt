/*
 * Reads and writes APIAssets as JSON with two optional keys, urlImages and eddZip. Either key may
 * be null or absent, and its field then stays null. No key is required, so an empty object gives
 * APIAssets(null, null). Unknown keys are skipped, and toJson writes both keys in option order.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class APIAssetsJsonAdapter(moshi: Moshi) : JsonAdapter<APIAssets>() {

    private val options: JsonReader.Options = JsonReader.Options.of("urlImages", "eddZip")

    /**
     * Builds the adapter for List<APIPage> through a parameterized type, because List::class.java
     * alone loses the element type.
     */
    private val nullableListOfAPIPageAdapter: JsonAdapter<List<APIPage>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            APIPage::class.java
        ),
        emptySet(),
        "urlImages"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "eddZip"
    )

    override fun fromJson(reader: JsonReader): APIAssets {
        var imageUrls: List<APIPage>? = null
        var eddZip: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrls = nullableListOfAPIPageAdapter.fromJson(reader)
                }
                1 -> {
                    eddZip = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built after endObject; if a key repeats, its last value is kept.
        return APIAssets(
            urlImages = imageUrls,
            eddZip = eddZip
        )
    }

    override fun toJson(writer: JsonWriter, value: APIAssets?) {
        // Null values throw; use nullSafe() to write a null APIAssets.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urlImages")
        nullableListOfAPIPageAdapter.toJson(writer, value.urlImages)
        writer.name("eddZip")
        nullableStringAdapter.toJson(writer, value.eddZip)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("APIAssets").append(')') }
}
