/*
 * Converts between JSON objects and APIParutionElisa with Moshi, renaming three keys: "hash"
 * becomes id, "productId" becomes storeProductId and "pageFormatAvailable" becomes
 * availableFormat. The constructor gets one delegate adapter per property type from the Moshi
 * instance, and fromJson and toJson share those delegates and the options table. fromJson collects
 * values into locals and records in a bit mask which of the two defaulted parameters were read. It
 * then calls the constructor directly or goes through Kotlin's synthetic defaults constructor,
 * whose handle is cached in constructorRef. toJson writes every property under its JSON key, in
 * the same order as the options table.
 */
package com.telsanex.bliss.network.model

import java.lang.reflect.Constructor
import java.time.LocalDate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * One instance can be reused for many objects. Besides the delegates, its only state is the
 * constructor handle, which is cached the first time it is needed.
 */
class APIParutionElisaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APIParutionElisa>() {
         /**
          * Order matters here. selectName returns the index of the matched key, and the when in
          * fromJson maps index 0 to hash through index 18 to metadata. Any key that is added or
          * moved must be matched by the same change in every branch.
          */
         private val options: JsonReader.Options = JsonReader.Options.of("hash", "cover", "title", "titleUUID",
        "brand", "theme", "numParution", "productId", "pageFormatAvailable", "periodicity", "dateParution",
        "nbPages", "ratio", "authProvider", "availableForSale", "lastUpload", "toc", "assets", "metadata")
         /**
          * Shared by the required hash, title and lastUpload keys. The last argument only names
          * the property in Moshi's error messages.
          */
         private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
         /**
          * Shared by every optional text property. A JSON null passes through as null instead of
          * raising an error.
          */
         private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cover")
         /**
          * Used for numParution and nbPages. The properties are non-nullable Int, so fromJson
          * turns any null from this delegate into an error.
          */
         private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "numParution")
         private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
                moshi.adapter(
                    Types.newParameterizedType(List::class.java,
                        String::class.java),
                    emptySet(), "availableFormat")
         /**
          * Moshi has no built-in LocalDate adapter, so the Moshi passed in must have one
          * registered. Otherwise this lookup fails as soon as the adapter is constructed.
          */
         private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(),
        "dateParution")
         /**
          * javaObjectType requests the boxed Float, so ratio can hold null.
          */
         private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "ratio")
         private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "availableForSale")
         private val nullableListOfAPIPageInfoAdapter: JsonAdapter<List<APIPageInfo>?> =
                moshi.adapter(
                    Types.newParameterizedType(List::class.java,
                        APIPageInfo::class.java),
                    emptySet(), "toc")
         private val nullableAPIAssetsAdapter: JsonAdapter<APIAssets?> = moshi.adapter(APIAssets::class.java,
        emptySet(), "assets")
         private val nullableAPIMetadataAdapter: JsonAdapter<APIMetadata?> =
                moshi.adapter(APIMetadata::class.java, emptySet(), "metadata")

         @Volatile
        private var constructorRef: Constructor<APIParutionElisa>? = null

         /**
          * Every local starts as null. After the loop, a null required local therefore means its
          * key never appeared, which raises missingProperty. A JSON null for a required key raises
          * unexpectedNull during the loop instead. If a key repeats, the later value overwrites
          * the earlier one.
          */
         override fun fromJson(reader: JsonReader): APIParutionElisa {
                // Starts with all 32 bits set. Bit n stands for constructor parameter n and stays
                // set while that parameter should take its declared default. Only bit 7
                // (storeProductId) and bit 8 (availableFormat) are ever cleared here.
                var mask = -1
                var hash: String? = null
                var cover: String? = null
                var title: String? = null
                var titleUUID: String? = null
                var brand: String? = null
                var theme: String? = null
                var numParution: Int? = null
                var storeProductId: String? = null
                var availableFormat: List<String>? = null
                var periodicity: String? = null
                var dateParution: LocalDate? = null
                var nbPages: Int? = null
                var ratio: Float? = null
                var authProvider: String? = null
                var availableForSale: Boolean? = null
                var lastUpload: String? = null
                var toc: List<APIPageInfo>? = null
                var assets: APIAssets? = null
                var metadata: APIMetadata? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val selectName = reader.selectName(options)
                    when (selectName) {
                        -1 -> {
                            // selectName does not consume a name it fails to match, so an unknown
                            // key needs both its name and its value skipped before the next
                            // iteration.
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            // A JSON null here throws, and the error reports property id together
                            // with JSON key hash.
                            hash =
                                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "hash", reader)
                        }
                        1 -> {
                            cover = nullableStringAdapter.fromJson(reader)
                        }
                        2 -> {
                            title =
                                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                        }
                        3 -> {
                            titleUUID = nullableStringAdapter.fromJson(reader)
                        }
                        4 -> {
                            brand = nullableStringAdapter.fromJson(reader)
                        }
                        5 -> {
                            theme = nullableStringAdapter.fromJson(reader)
                        }
                        6 -> {
                            numParution = intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("numParution",
                                        "numParution",
                                        reader)
                        }
                        7 -> {
                            storeProductId = nullableStringAdapter.fromJson(reader)
                            // Cleared even when the value read is null. An explicit "productId":
                            // null therefore overrides the default with null, while an absent key
                            // keeps the default.
                            mask = mask and 0xffffff7f.toInt()
                        }
                        8 -> {
                            availableFormat = nullableListOfStringAdapter.fromJson(reader)
                            // Clears bit 8: -1 and 0xfffffeff leaves 0xfffffeff. If bit 7 was also
                            // cleared, the mask ends as 0xfffffe7f.
                            mask = mask and 0xfffffeff.toInt()
                        }
                        9 -> {
                            periodicity = nullableStringAdapter.fromJson(reader)
                        }
                        10 -> {
                            dateParution = localDateAdapter.fromJson(reader)
                                        ?: throw Util.unexpectedNull("dateParution",
                                            "dateParution", reader)
                        }
                        11 -> {
                            nbPages = intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
                        }
                        12 -> {
                            ratio = nullableFloatAdapter.fromJson(reader)
                        }
                        13 -> {
                            authProvider = nullableStringAdapter.fromJson(reader)
                        }
                        14 -> {
                            // availableForSale maps to a non-nullable Boolean, so a JSON null is
                            // rejected instead of being treated as false.
                            availableForSale = booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("availableForSale",
                                        "availableForSale", reader)
                        }
                        15 -> {
                            // lastUpload is required, unlike most other string keys. A JSON null
                            // throws here, and an absent key throws when the object is built.
                            lastUpload = stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("lastUpload", "lastUpload", reader)
                        }
                        16 -> {
                            toc = nullableListOfAPIPageInfoAdapter.fromJson(reader)
                        }
                        17 -> {
                            assets = nullableAPIAssetsAdapter.fromJson(reader)
                        }
                        18 -> {
                            metadata = nullableAPIMetadataAdapter.fromJson(reader)
                        }
                    }
                }
                reader.endObject()
                // Matches only when both productId and pageFormatAvailable were read. Example:
                // JSON with productId but no pageFormatAvailable leaves the mask at 0xffffff7f.
                // The reflective path then runs, availableFormat takes its declared default, and
                // storeProductId gets the value that was read.
                return if (mask == 0xfffffe7f.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    APIParutionElisa(
                            id = hash ?: throw Util.missingProperty("id", "hash", reader),
                            cover = cover,
                            title = title ?: throw Util.missingProperty("title", "title", reader),
                            titleUUID = titleUUID,
                            brand = brand,
                            theme = theme,
                            numParution = numParution ?: throw Util.missingProperty("numParution",
                                    "numParution", reader),
                            storeProductId = storeProductId,
                            availableFormat = availableFormat,
                            periodicity = periodicity,
                            dateParution = dateParution ?: throw Util.missingProperty("dateParution",
                                    "dateParution", reader),
                            nbPages = nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
                            ratio = ratio,
                            authProvider = authProvider,
                            availableForSale = availableForSale ?: throw Util.missingProperty("availableForSale",
                                    "availableForSale", reader),
                            lastUpload = lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload",
                                    reader),
                            toc = toc,
                            assets = assets,
                            metadata = metadata
                    )
                } else {
                    // Reflectively invoke the synthetic defaults constructor
                    val localConstructor: Constructor<APIParutionElisa> = this.constructorRef ?:
                    APIParutionElisa::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java,
                            LocalDate::class.java, Int::class.javaPrimitiveType, Float::class.javaObjectType,
                            String::class.java, Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                            APIAssets::class.java, APIMetadata::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                    // Arguments follow the declared parameter order, followed by the mask and a
                    // null marker. Required values are checked exactly as in the direct call. If
                    // the constructor itself throws, newInstance wraps that exception in
                    // InvocationTargetException.
                    localConstructor.newInstance(
                                    hash ?: throw Util.missingProperty("id", "hash", reader),
                            cover,
                                    title ?: throw Util.missingProperty("title", "title", reader),
                            titleUUID,
                            brand,
                            theme,
                                    numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
                            storeProductId,
                            availableFormat,
                            periodicity,
                                    dateParution ?: throw Util.missingProperty("dateParution", "dateParution",
                                    reader),
                                    nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
                            ratio,
                            authProvider,
                                    availableForSale ?: throw Util.missingProperty("availableForSale",
                                    "availableForSale", reader),
                                    lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload", reader),
                            toc,
                            assets,
                            metadata,
                            mask,
                            null
                    )
                }
            }

            /**
             * Writes all 19 keys in options order. For the nullable properties, the delegate
             * writes JSON null, and the writer's serializeNulls setting decides whether those keys
             * appear in the output.
             */
            override fun toJson(writer: JsonWriter, value_: APIParutionElisa?) {
                if (value_ == null) {
                    // Only non-null values are accepted here. Callers that need null support wrap
                    // this adapter with nullSafe(), which handles null before this method is
                    // reached.
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("hash")
                // id is written back under "hash", the reverse of the rename in fromJson.
                stringAdapter.toJson(writer, value_.id)
                writer.name("cover")
                nullableStringAdapter.toJson(writer, value_.cover)
                writer.name("title")
                stringAdapter.toJson(writer, value_.title)
                writer.name("titleUUID")
                nullableStringAdapter.toJson(writer, value_.titleUUID)
                writer.name("brand")
                nullableStringAdapter.toJson(writer, value_.brand)
                writer.name("theme")
                nullableStringAdapter.toJson(writer, value_.theme)
                writer.name("numParution")
                intAdapter.toJson(writer, value_.numParution)
                writer.name("productId")
                // storeProductId goes out as "productId", and availableFormat goes out next as
                // "pageFormatAvailable".
                nullableStringAdapter.toJson(writer, value_.storeProductId)
                writer.name("pageFormatAvailable")
                nullableListOfStringAdapter.toJson(writer, value_.availableFormat)
                writer.name("periodicity")
                nullableStringAdapter.toJson(writer, value_.periodicity)
                writer.name("dateParution")
                localDateAdapter.toJson(writer, value_.dateParution)
                writer.name("nbPages")
                intAdapter.toJson(writer, value_.nbPages)
                writer.name("ratio")
                nullableFloatAdapter.toJson(writer, value_.ratio)
                writer.name("authProvider")
                nullableStringAdapter.toJson(writer, value_.authProvider)
                writer.name("availableForSale")
                booleanAdapter.toJson(writer, value_.availableForSale)
                writer.name("lastUpload")
                stringAdapter.toJson(writer, value_.lastUpload)
                writer.name("toc")
                nullableListOfAPIPageInfoAdapter.toJson(writer, value_.toc)
                writer.name("assets")
                nullableAPIAssetsAdapter.toJson(writer, value_.assets)
                writer.name("metadata")
                nullableAPIMetadataAdapter.toJson(writer, value_.metadata)
                writer.endObject()
            }

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(APIParutionElisa)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("APIParutionElisa")
        append(')')
    }
}
