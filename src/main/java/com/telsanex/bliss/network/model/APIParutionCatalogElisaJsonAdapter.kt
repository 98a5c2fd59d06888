/*
 * Reads and writes APIParutionCatalogElisa as a JSON object through Moshi, handing each property
 * to a type-specific adapter taken once from the Moshi instance. fromJson walks the object key by
 * key and matches each name against the options table by index. It keeps every value in a local,
 * then builds the instance either through the primary constructor or through Kotlin's
 * default-argument constructor, which is found by reflection and cached in constructorRef. The
 * bitmask in the local i records which of the two defaulted properties, isFree and hasToc, were
 * seen, and it picks the construction path. toJson writes the properties in a fixed order and
 * rejects a null value.
 */
package com.telsanex.bliss.network.model

import java.lang.reflect.Constructor
import java.time.LocalDate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonWriteSupport

class APIParutionCatalogElisaJsonAdapter(moshi: Moshi) : JsonAdapter<APIParutionCatalogElisa>() {
    /**
     * selectName returns the position of the matched name in this list, so every when branch in
     * fromJson depends on this exact order; inserting or moving a name shifts all later indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "cover", "title", "titleId", "tagId", "numParution", "productId", "periodicity", "dateParution", "lastUpload", "nbPages", "ratio", "availableForSale", "metadata", "isFree", "hasToc")

    /**
     * One adapter serves all non-null String properties (hash, title, titleId, lastUpload), even
     * though it is requested under the name hash.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cover")

    /**
     * Requested for the primitive int class and shared by numParution and nbPages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numParution")

    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "dateParution")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "ratio")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "availableForSale")

    private val nullableAPIMetadataAdapter: JsonAdapter<APIMetadata?> = moshi.adapter(APIMetadata::class.java, emptySet(), "metadata")

    /**
     * Uses the boxed Boolean class so that null can pass through; shared by isFree and hasToc.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFree")

    @Volatile
    private var constructorRef: Constructor<APIParutionCatalogElisa>? = null

    override fun toString(): String = "GeneratedJsonAdapter(APIParutionCatalogElisa)"

    /**
     * Required properties reject an explicit JSON null while reading, through unexpectedNull, and
     * reject an absent key at construction, through missingProperty; nullable ones stay null in
     * both cases. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): APIParutionCatalogElisa {
        reader.beginObject()
        // Starts with all 32 bits set; bits 14 and 15 match the parameter positions of isFree and
        // hasToc, and a bit still set tells the default constructor to use that property's
        // declared default.
        var i = -1
        var hash: String? = null
        var cover: String? = null
        var title: String? = null
        var titleId: String? = null
        var tagId: String? = null
        var numParution: Int? = null
        var productId: String? = null
        var periodicity: String? = null
        var dateParution: LocalDate? = null
        var lastUpload: String? = null
        var nbPages: Int? = null
        var ratio: Float? = null
        var availableForSale: Boolean? = null
        var metadata: APIMetadata? = null
        var isFree: Boolean? = null
        var hasToc: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, nested objects
                    // included, are skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> hash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hash", "hash", reader
                    )

                1 -> cover = nullableStringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )

                3 -> titleId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "titleId", "titleId", reader
                    )

                4 -> tagId = nullableStringAdapter.fromJson(reader)
                5 -> numParution = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "numParution",
                        "numParution",
                        reader
                    )

                6 -> productId = nullableStringAdapter.fromJson(reader)
                7 -> periodicity = nullableStringAdapter.fromJson(reader)
                8 -> dateParution = localDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dateParution",
                        "dateParution",
                        reader
                    )

                9 -> lastUpload = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "lastUpload", "lastUpload", reader
                    )

                10 -> nbPages = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nbPages", "nbPages", reader
                    )

                11 -> ratio = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ratio", "ratio", reader
                    )

                12 -> availableForSale = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "availableForSale",
                        "availableForSale", reader
                    )

                13 -> metadata = nullableAPIMetadataAdapter.fromJson(reader)
                14 -> {
                    isFree = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 14 even when the JSON value is null, so an explicit null is
                    // passed as null instead of falling back to the default; for example, -1 and
                    // 0xffffbfff gives 0xffffbfff.
                    i = i and 0xffffbfff.toInt()
                }

                15 -> {
                    hasToc = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 15; if isFree was also read, the mask becomes 0xffff3fff, the
                    // value tested after the loop.
                    i = i and 0xffff7fff.toInt()
                }
            }
        }
        // Construction waits until the closing brace is consumed, so every key has been seen
        // before the mask is checked.
        reader.endObject()
        // Both defaulted properties were present: call the primary constructor directly
        if (i == 0xffff3fff.toInt()) {
            // Every argument is given here, so the isFree and hasToc values read from JSON are
            // used as they are, null included.
            return APIParutionCatalogElisa(
                hash ?: throw Util.missingProperty("hash", "hash", reader),
                cover,
                title ?: throw Util.missingProperty(
                    "title", "title", reader
                ),
                titleId ?: throw Util.missingProperty(
                    "titleId", "titleId", reader
                ),
                tagId,
                numParution ?: throw Util.missingProperty(
                    "numParution", "numParution", reader
                ),
                productId,
                periodicity,
                dateParution ?: throw Util.missingProperty(
                    "dateParution", "dateParution", reader
                ),
                lastUpload ?: throw Util.missingProperty(
                    "lastUpload", "lastUpload", reader
                ),
                nbPages ?: throw Util.missingProperty(
                    "nbPages", "nbPages", reader
                ),
                ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
                availableForSale ?: throw Util.missingProperty(
                    "availableForSale",
                    "availableForSale", reader
                ),
                metadata,
                isFree,
                hasToc
            )
        }
        // Reached when isFree or hasToc was absent. The parameter list mirrors the primary
        // constructor and adds an Int mask and the marker type, which is the shape Kotlin gives
        // its default-argument constructor; it must change with the class's constructor, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = constructorRef ?: APIParutionCatalogElisa::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType!!, String::class.java, String::class.java,
            LocalDate::class.java, String::class.java, Int::class.javaPrimitiveType!!,
            Float::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
            APIMetadata::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Passes i as the mask and null as the marker; with only isFree present, i is 0xffffbfff,
        // so bit 15 stays set and hasToc takes its declared default while isFree keeps the value
        // read. Missing required properties still throw before the call.
        return localConstructor.newInstance(
            hash ?: throw Util.missingProperty("hash", "hash", reader),
            cover,
            title ?: throw Util.missingProperty("title", "title", reader),
            titleId ?: throw Util.missingProperty("titleId", "titleId", reader),
            tagId,
            numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
            productId,
            periodicity,
            dateParution ?: throw Util.missingProperty("dateParution", "dateParution", reader),
            lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload", reader),
            nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
            ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
            availableForSale
                ?: throw Util.missingProperty("availableForSale", "availableForSale", reader),
            metadata,
            isFree,
            hasToc,
            i,
            null
        )
    }

    /**
     * Nullable properties are handed to the nullable adapters even when null, so whether a null is
     * written depends on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: APIParutionCatalogElisa?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleId")
        stringAdapter.toJson(writer, value_.titleId)
        writer.name("tagId")
        nullableStringAdapter.toJson(writer, value_.tagId)
        writer.name("numParution")
        // numParution and the next key name, productId, go to JsonWriteSupport.writeIntAndName
        // together, so the next line writes the productId value, taken from storeProductId, with
        // no writer.name call of its own.
        JsonWriteSupport.writeIntAndName(value_.numParution, intAdapter, writer, "productId")
        nullableStringAdapter.toJson(writer, value_.storeProductId)
        writer.name("periodicity")
        nullableStringAdapter.toJson(writer, value_.periodicity)
        writer.name("dateParution")
        localDateAdapter.toJson(writer, value_.dateParution)
        writer.name("lastUpload")
        stringAdapter.toJson(writer, value_.lastUpload)
        writer.name("nbPages")
        // The same pairing is used for nbPages and the ratio key; the next line writes ratio's
        // value directly.
        JsonWriteSupport.writeIntAndName(value_.nbPages, intAdapter, writer, "ratio")
        floatAdapter.toJson(writer, value_.ratio)
        writer.name("availableForSale")
        booleanAdapter.toJson(writer, value_.availableForSale)
        writer.name("metadata")
        nullableAPIMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("isFree")
        nullableBooleanAdapter.toJson(writer, value_.isFree)
        writer.name("hasToc")
        nullableBooleanAdapter.toJson(writer, value_.hasToc)
        writer.endObject()
    }
}
