/*
 * A 25-argument function reference to magazineMapper, bound to the given repository. invoke checks
 * the argument count, casts each slot to its declared type, discards the last slot and passes the
 * other 24 to createMagazine, which builds a Magazine with its arguments reordered.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

import java.time.LocalDate
import kotlin.jvm.functions.FunctionN

/**
 * kind only selects the descriptor string given to FunctionReferenceImpl; repository becomes the
 * bound receiver, and 25 is the declared arity.
 */
class MagazineFactory(val kind: Int, repository: Any?) :
    FunctionReferenceImpl(
        25,
        repository,
        MagazineRepository2::class.java,
        "magazineMapper",
        if (kind == 1)
            "magazineMapper(Ljava/lang/String;Ljava/lang/String;IILjava/lang/Boolean;Ljava/time/LocalDate;FZZLjava/util/List;ZIZZLjava/lang/Integer;Ljava/lang/Integer;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/telsanex/data/model/magazine/Magazine;"
        else
            "magazineMapper(Ljava/lang/String;Ljava/lang/String;IILjava/lang/Boolean;Ljava/time/LocalDate;FZZLjava/util/List;ZIZZLjava/lang/Integer;Ljava/lang/Integer;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/telsanex/data/model/magazine/Magazine;", 0),
    FunctionN<Any?> {

    /**
     * Parameters follow invoke's argument slots 0 to 23 in order, so a new slot must be added both
     * here and in invoke at the same position.
     */
    fun createMagazine(
        id: String,
        cover: String?,
        number: Int,
        pages: Int,
        availableForSale: Boolean?,
        releaseDate: LocalDate?,
        formatRatio: Float,
        hasToc: Boolean,
        isFree: Boolean,
        availableFormat: List<*>?,
        bookmarked: Boolean,
        state: Int,
        synced: Boolean,
        wantedOffline: Boolean,
        lastSeenPage: Int?,
        userLastSeenPage: Int?,
        lastAccess: Long,
        storeProductId: String?,
        periodicity: String?,
        titleId: String,
        title: String?,
        brandId: String,
        brandName: String?,
        categoryId: String?
    ): Magazine {
        // Magazine takes arguments in a different order: id, then brandId, brandName, categoryId,
        // titleId, title, then number, pages, cover and the rest. A null availableFormat becomes an empty list.
        return Magazine(
            id, brandId, brandName, categoryId, titleId, title, number, pages, cover, availableForSale, releaseDate, formatRatio, hasToc, isFree, (availableFormat ?: emptyList<Any?>()) as List<String>, bookmarked,
            state, synced, wantedOffline, lastSeenPage, userLastSeenPage, lastAccess, storeProductId, periodicity
        )
    }

    /**
     * Any count other than 25 throws IllegalArgumentException before any cast runs. After that, a
     * slot of the wrong type, or a null in a non-null slot such as id, throws at its cast.
     */
    override fun invoke(vararg args: Any?): Any {
        if (args.size != 25) {
            throw IllegalArgumentException("Expected 25 arguments")
        }
        val id = args[0] as String
        val cover = args[1] as String?
        val number = (args[2] as Number).toInt()
        val pages = (args[3] as Number).toInt()
        val availableForSale = args[4] as Boolean?
        val releaseDate = args[5] as LocalDate?
        val formatRatio = (args[6] as Number).toFloat()
        val hasToc = args[7] as Boolean
        val isFree = args[8] as Boolean
        val availableFormat = args[9] as List<*>?
        val bookmarked = args[10] as Boolean
        val state = (args[11] as Number).toInt()
        val synced = args[12] as Boolean
        val wantedOffline = args[13] as Boolean
        // lastSeenPage and userLastSeenPage are cast straight to Int?, so a Long there throws ClassCastException.
        // Number-typed slots such as number accept any Number and convert it, e.g. 3L becomes 3.
        val lastSeenPage = args[14] as Int?
        val userLastSeenPage = args[15] as Int?
        val lastAccess = (args[16] as Number).toLong()
        val storeProductId = args[17] as String?
        val periodicity = args[18] as String?
        val titleId = args[19] as String
        val title = args[20] as String?
        val brandId = args[21] as String
        val brandName = args[22] as String?
        val categoryId = args[23] as String?
        args[24] as String?
        return createMagazine(
            id,
            cover,
            number,
            pages,
            availableForSale,
            releaseDate,
            formatRatio,
            hasToc,
            isFree,
            availableFormat,
            bookmarked,
            state,
            synced,
            wantedOffline,
            lastSeenPage,
            userLastSeenPage,
            lastAccess,
            storeProductId,
            periodicity,
            titleId,
            title,
            brandId,
            brandName,
            categoryId
        )
    }
}
