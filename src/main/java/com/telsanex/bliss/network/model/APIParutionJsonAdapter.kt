/*
 * Converts between JSON objects and APIParution values with Moshi, handing each property to a
 * per-type adapter fetched once from the supplied Moshi instance. Reading matches keys against a
 * fixed name list and collects values into nullable locals. It builds the object only after the
 * closing brace, so a missing required key is reported once the whole object has been consumed. A
 * bit mask records whether hasToc was seen; if it was not, construction goes through Kotlin's
 * synthetic defaults constructor, looked up by reflection and cached. Writing emits all sixteen
 * keys in the same fixed order.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

/** [JsonAdapter] for [APIParution]. */
class APIParutionJsonAdapter(moshi: Moshi) : JsonAdapter<APIParution>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting or reordering a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "titleUUID", "cover", "numParution", "numParutionInt", "nbPages", "ratio", "availableForSale", "dateParution", "brand", "theme", "hasToc", "lastUpload", "metadata", "periodicity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Int::class.java is the primitive int type, and this one adapter serves numParution,
     * numParutionInt and nbPages alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numParution")

    /**
     * Float::class.javaObjectType requests the boxed Float, so a JSON null reads as null for ratio
     * instead of failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "ratio")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "availableForSale")

    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "dateParution")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "theme")

    private val nullableAPIMetadataAdapter: JsonAdapter<APIMetadata?> = moshi.adapter(APIMetadata::class.java, emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<APIParution>? = null

    override fun fromJson(reader: JsonReader): APIParution {
        // Starts with every bit set. Bit 12, which matches hasToc's option index, is cleared once
        // hasToc is read, so the final value tells whether the Kotlin default for hasToc must be
        // applied.
        var mask0: Int = -1
        var parutionId: String? = null
        var title: String? = null
        var titleUUID: String? = null
        var cover: String? = null
        var numParution: Int? = null
        var numParutionInt: Int? = null
        var nbPages: Int? = null
        var ratio: Float? = null
        var availableForSale: Boolean? = null
        var dateParution: LocalDate? = null
        var brand: String? = null
        var theme: String? = null
        var hasToc = false
        var lastUpload: String? = null
        var metadata: APIMetadata? = null
        var periodicity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values. A repeated key
            // overwrites the earlier local, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property fails here at once with
                    // unexpectedNull. An absent key is caught only after endObject, by
                    // missingProperty.
                    parutionId= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    titleUUID= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleUUID", "titleUUID", reader)
                }
                3 -> {
                    cover= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover", reader)
                }
                4 -> {
                    numParution= intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numParution", "numParution", reader)
                }
                5 -> {
                    numParutionInt= intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numParutionInt", "numParutionInt", reader)
                }
                6 -> {
                    nbPages= intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
                }
                7 -> {
                    // ratio, theme, metadata and periodicity accept null and are never checked for
                    // presence, so an absent key and an explicit null both leave the local null.
                    ratio= nullableFloatAdapter.fromJson(reader)
                }
                8 -> {
                    availableForSale= booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableForSale", "availableForSale", reader)
                }
                9 -> {
                    dateParution= localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateParution", "dateParution", reader)
                }
                10 -> {
                    brand= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                }
                11 -> {
                    theme= nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    hasToc= booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasToc", "hasToc", reader)
                    // 0xFFFFEFFF is -1 with only bit 12 (0x1000) cleared; for example, -1 and
                    // 0xFFFFEFFF gives 0xFFFFEFFF, the exact value the return check compares
                    // against.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    lastUpload= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpload", "lastUpload", reader)
                }

                14 -> metadata= nullableAPIMetadataAdapter.fromJson(reader)
                15 -> periodicity= nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Equality holds only when hasToc was present, since no other branch touches mask0; the
        // normal constructor then receives the parsed hasToc. If hasToc was absent, mask0 is still
        // -1, and the synthetic constructor is used so that the class's own default replaces the
        // placeholder false.
        return if (mask0 == 0xFFFFEFFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            APIParution(
                id = parutionId ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                titleUUID = titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
                cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
                numParution = numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
                numParutionInt = numParutionInt ?: throw Util.missingProperty("numParutionInt", "numParutionInt", reader),
                nbPages = nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
                ratio = ratio,
                availableForSale = availableForSale ?: throw Util.missingProperty("availableForSale", "availableForSale", reader),
                dateParution = dateParution ?: throw Util.missingProperty("dateParution", "dateParution", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                theme = theme,
                hasToc = hasToc,
                lastUpload = lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload", reader),
                metadata = metadata,
                periodicity = periodicity,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<APIParution> = this.constructorRef ?:
            APIParution::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                LocalDate::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                APIMetadata::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // mask0 is always -1 in this branch; bit 12 tells the synthetic constructor to ignore
            // the passed hasToc. The final null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and the
            // argument order must match the parameter types listed in the lookup above.
            localConstructor.newInstance(
                parutionId ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
                cover ?: throw Util.missingProperty("cover", "cover", reader),
                numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
                numParutionInt ?: throw Util.missingProperty("numParutionInt", "numParutionInt", reader),
                nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
                ratio,
                availableForSale ?: throw Util.missingProperty("availableForSale", "availableForSale", reader),
                dateParution ?: throw Util.missingProperty("dateParution", "dateParution", reader),
                brand ?: throw Util.missingProperty("brand", "brand", reader),
                theme,
                hasToc,
                lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload", reader),
                metadata,
                periodicity,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes keys in the same order fromJson lists them. A null value is refused because this
     * adapter is not null-safe on its own, and whether null nullable properties appear as JSON
     * null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: APIParution?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("titleUUID")
        stringAdapter.toJson(writer, value.titleUUID)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("numParution")
        intAdapter.toJson(writer, value.numParution)
        writer.name("numParutionInt")
        intAdapter.toJson(writer, value.numParutionInt)
        writer.name("nbPages")
        intAdapter.toJson(writer, value.nbPages)
        writer.name("ratio")
        nullableFloatAdapter.toJson(writer, value.ratio)
        writer.name("availableForSale")
        booleanAdapter.toJson(writer, value.availableForSale)
        writer.name("dateParution")
        localDateAdapter.toJson(writer, value.dateParution)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("hasToc")
        booleanAdapter.toJson(writer, value.hasToc)
        writer.name("lastUpload")
        stringAdapter.toJson(writer, value.lastUpload)
        writer.name("metadata")
        nullableAPIMetadataAdapter.toJson(writer, value.metadata)
        writer.name("periodicity")
        nullableStringAdapter.toJson(writer, value.periodicity)
        writer.endObject()
    }

    /**
     * The capacity 33 equals the length of "GeneratedJsonAdapter(APIParution)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("APIParution").append(')')
    }
}
