package com.telsanex.bliss.network.model

import java.lang.reflect.Constructor
import java.time.LocalDate

import unnamed.a84
import unnamed.dg2
import unnamed.ih9
import unnamed.JsonWriteSupport
import unnamed.ll5
import unnamed.x54
import unnamed.x84
import unnamed.y74

class APIParutionCatalogElisaJsonAdapter(moshi: ll5) : x54<APIParutionCatalogElisa>() {
    /**
     * The position of each name here is the index matched by the when branches below, so
     * reordering or inserting a name shifts every branch.
     */
    private val options: y74 = y74.a("hash", "cover", "title", "titleId", "tagId", "numParution", "productId", "periodicity", "dateParution", "lastUpload", "nbPages", "ratio", "availableForSale", "metadata", "isFree", "hasToc")

    private val stringAdapter: x54<String> = moshi.b(String::class.java, dg2.a, "hash")

    private val nullableStringAdapter: x54<String?> = moshi.b(String::class.java, dg2.a, "cover")

    private val intAdapter: x54<Int> = moshi.b(Int::class.javaPrimitiveType!!, dg2.a, "numParution")

    private val localDateAdapter: x54<LocalDate> = moshi.b(LocalDate::class.java, dg2.a, "dateParution")

    private val floatAdapter: x54<Float> = moshi.b(Float::class.javaPrimitiveType!!, dg2.a, "ratio")

    private val booleanAdapter: x54<Boolean> = moshi.b(Boolean::class.javaPrimitiveType!!, dg2.a, "availableForSale")

    private val nullableAPIMetadataAdapter: x54<APIMetadata?> = moshi.b(APIMetadata::class.java, dg2.a, "metadata")

    private val nullableBooleanAdapter: x54<Boolean?> = moshi.b(Boolean::class.java, dg2.a, "isFree")

    /**
     * Cached after the first reflective lookup. Volatile makes the cached value visible across
     * threads; two threads may both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<APIParutionCatalogElisa>? = null

    override fun toString(): String = "GeneratedJsonAdapter(APIParutionCatalogElisa)"

    /**
     * Fields not listed as nullable are required. A JSON null for one throws inside the loop, and
     * a missing one throws when the object is built.
     */
    override fun a(reader: a84): APIParutionCatalogElisa {
        reader.b()
        // Bit mask of defaulted parameters, starting with every bit set. A cleared bit means that
        // property was present in the JSON; a set bit means the constructor default applies.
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
            when (reader.i(options)) {
                -1 -> {
                    reader.k()
                    reader.V()
                }
                0 -> hash = stringAdapter.a(reader)
                    ?: throw ih9.j(
                        "hash", "hash", reader
                    )

                // cover, tagId, productId, periodicity and metadata accept null and may be absent;
                // they stay null if never seen.
                1 -> cover = nullableStringAdapter.a(reader)
                2 -> title = stringAdapter.a(reader)
                    ?: throw ih9.j(
                        "title", "title", reader
                    )

                3 -> titleId = stringAdapter.a(reader)
                    ?: throw ih9.j(
                        "titleId", "titleId", reader
                    )

                4 -> tagId = nullableStringAdapter.a(reader)
                5 -> numParution = intAdapter.a(reader)
                    ?: throw ih9.j(
                        "numParution",
                        "numParution",
                        reader
                    )

                6 -> productId = nullableStringAdapter.a(reader)
                7 -> periodicity = nullableStringAdapter.a(reader)
                8 -> dateParution = localDateAdapter.a(reader)
                    ?: throw ih9.j(
                        "dateParution",
                        "dateParution",
                        reader
                    )

                9 -> lastUpload = stringAdapter.a(reader)
                    ?: throw ih9.j(
                        "lastUpload", "lastUpload", reader
                    )

                10 -> nbPages = intAdapter.a(reader)
                    ?: throw ih9.j(
                        "nbPages", "nbPages", reader
                    )

                11 -> ratio = floatAdapter.a(reader)
                    ?: throw ih9.j(
                        "ratio", "ratio", reader
                    )

                12 -> availableForSale = booleanAdapter.a(reader)
                    ?: throw ih9.j(
                        "availableForSale",
                        "availableForSale", reader
                    )

                13 -> metadata = nullableAPIMetadataAdapter.a(reader)
                14 -> {
                    isFree = nullableBooleanAdapter.a(reader)
                    // Clears bit 14, which is isFree's parameter position. This applies even when
                    // the value is an explicit null, so that null is kept instead of the default.
                    i = i and 0xffffbfff.toInt()
                }

                15 -> {
                    hasToc = nullableBooleanAdapter.a(reader)
                    // Clears bit 15, which is hasToc's position. If both were read, -1 becomes
                    // 0xffff3fff.
                    i = i and 0xffff7fff.toInt()
                }
            }
        }
        reader.d()
        // Both defaulted properties were present: call the primary constructor directly
        if (i == 0xffff3fff.toInt()) {
            return APIParutionCatalogElisa(
                hash ?: throw ih9.e("hash", "hash", reader),
                cover,
                title ?: throw ih9.e(
                    "title", "title", reader
                ),
                titleId ?: throw ih9.e(
                    "titleId", "titleId", reader
                ),
                tagId,
                numParution ?: throw ih9.e(
                    "numParution", "numParution", reader
                ),
                productId,
                periodicity,
                dateParution ?: throw ih9.e(
                    "dateParution", "dateParution", reader
                ),
                lastUpload ?: throw ih9.e(
                    "lastUpload", "lastUpload", reader
                ),
                nbPages ?: throw ih9.e(
                    "nbPages", "nbPages", reader
                ),
                ratio ?: throw ih9.e("ratio", "ratio", reader),
                availableForSale ?: throw ih9.e(
                    "availableForSale",
                    "availableForSale", reader
                ),
                metadata,
                isFree,
                hasToc
            )
        }
        // Parameter list is the 16 properties in declaration order, then the Int mask, then the
        // trailing marker type. It must match the class's default-argument constructor exactly or
        // the lookup fails.
        val localConstructor = constructorRef ?: APIParutionCatalogElisa::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType!!, String::class.java, String::class.java,
            LocalDate::class.java, String::class.java, Int::class.javaPrimitiveType!!,
            Float::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
            APIMetadata::class.java, Boolean::class.java, Boolean::class.java, Int::class.javaPrimitiveType!!,
            ih9.c
        ).also { constructorRef = it }
        // Example: if hasToc is absent, i is 0xffffbfff. Bit 15 is still set, so hasToc takes its
        // declared default, and the passed null is ignored.
        return localConstructor.newInstance(
            hash ?: throw ih9.e("hash", "hash", reader),
            cover,
            title ?: throw ih9.e("title", "title", reader),
            titleId ?: throw ih9.e("titleId", "titleId", reader),
            tagId,
            numParution ?: throw ih9.e("numParution", "numParution", reader),
            productId,
            periodicity,
            dateParution ?: throw ih9.e("dateParution", "dateParution", reader),
            lastUpload ?: throw ih9.e("lastUpload", "lastUpload", reader),
            nbPages ?: throw ih9.e("nbPages", "nbPages", reader),
            ratio ?: throw ih9.e("ratio", "ratio", reader),
            availableForSale
                ?: throw ih9.e("availableForSale", "availableForSale", reader),
            metadata,
            isFree,
            hasToc,
            i,
            null
        )
    }

    /**
     * Writes every property, including null ones, in the same order as options.
     */
    override fun e(writer: x84, value_: APIParutionCatalogElisa?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.d("hash")
        stringAdapter.e(writer, value_.hash)
        writer.d("cover")
        nullableStringAdapter.e(writer, value_.cover)
        writer.d("title")
        stringAdapter.e(writer, value_.title)
        writer.d("titleId")
        stringAdapter.e(writer, value_.titleId)
        writer.d("tagId")
        nullableStringAdapter.e(writer, value_.tagId)
        writer.d("numParution")
        // Writes the numParution value and then the next name, productId. That name is paired with
        // storeProductId on the following line, so the two lines must stay together.
        JsonWriteSupport.writeIntAndName(value_.numParution, intAdapter, writer, "productId")
        nullableStringAdapter.e(writer, value_.storeProductId)
        writer.d("periodicity")
        nullableStringAdapter.e(writer, value_.periodicity)
        writer.d("dateParution")
        localDateAdapter.e(writer, value_.dateParution)
        writer.d("lastUpload")
        stringAdapter.e(writer, value_.lastUpload)
        writer.d("nbPages")
        // Writes nbPages and then the name "ratio", whose value comes from the next line.
        JsonWriteSupport.writeIntAndName(value_.nbPages, intAdapter, writer, "ratio")
        floatAdapter.e(writer, value_.ratio)
        writer.d("availableForSale")
        booleanAdapter.e(writer, value_.availableForSale)
        writer.d("metadata")
        nullableAPIMetadataAdapter.e(writer, value_.metadata)
        writer.d("isFree")
        nullableBooleanAdapter.e(writer, value_.isFree)
        writer.d("hasToc")
        nullableBooleanAdapter.e(writer, value_.hasToc)
        writer.c()
    }
}
