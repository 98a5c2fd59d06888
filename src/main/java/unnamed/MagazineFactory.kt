package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

import java.time.LocalDate
import kotlin.jvm.functions.FunctionN

/**
 * Function reference of arity 25. Both kinds pass the same descriptor string.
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

    fun createMagazine(
        p0: String,
        p1: String?,
        p2: Int,
        p3: Int,
        p4: Boolean?,
        p5: LocalDate?,
        p6: Float,
        p7: Boolean,
        p8: Boolean,
        p9: List<*>?,
        p10: Boolean,
        p11: Int,
        p12: Boolean,
        p13: Boolean,
        p14: Int?,
        p15: Int?,
        p16: Long,
        p17: String?,
        p18: String?,
        p19: String,
        p20: String?,
        p21: String,
        p22: String?,
        p23: String?
    ): Magazine {
        // Magazine takes arguments in a different order: p0, then p21, p22, p23, p19, p20, then
        // p2, p3, p1 and the rest. A null p9 becomes an empty list.
        return Magazine(
            p0, p21, p22, p23, p19, p20, p2, p3, p1, p4, p5, p6, p7, p8, (p9 ?: emptyList<Any?>()) as List<String>, p10,
            p11, p12, p13, p14, p15, p16, p17, p18
        )
    }

    override fun invoke(vararg args: Any?): Any {
        // Exactly 25 arguments are required; any other count throws IllegalArgumentException.
        if (args.size != 25) {
            throw IllegalArgumentException("Expected 25 arguments")
        }
        val id = args[0] as String
        val title = args[1] as String?
        val p2 = (args[2] as Number).toInt()
        val p3 = (args[3] as Number).toInt()
        val p4 = args[4] as Boolean?
        val p5 = args[5] as LocalDate?
        val p6 = (args[6] as Number).toFloat()
        val p7 = args[7] as Boolean
        val p8 = args[8] as Boolean
        val p9 = args[9] as List<*>?
        val p10 = args[10] as Boolean
        val p11 = (args[11] as Number).toInt()
        val p12 = args[12] as Boolean
        val p13 = args[13] as Boolean
        // p14 and p15 are cast straight to Int?, so a Long there throws ClassCastException.
        // Number-typed slots such as p2 accept any Number and convert it, e.g. 3L becomes 3.
        val p14 = args[14] as Int?
        val p15 = args[15] as Int?
        val p16 = (args[16] as Number).toLong()
        val p17 = args[17] as String?
        val p18 = args[18] as String?
        val p19 = args[19] as String
        val p20 = args[20] as String?
        val p21 = args[21] as String
        val p22 = args[22] as String?
        val p23 = args[23] as String?
        args[24] as String?
        return createMagazine(
            id,
            title,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10,
            p11,
            p12,
            p13,
            p14,
            p15,
            p16,
            p17,
            p18,
            p19,
            p20,
            p21,
            p22,
            p23
        )
    }
}
