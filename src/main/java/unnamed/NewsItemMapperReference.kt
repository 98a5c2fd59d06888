/*
 * Function reference object that lets an untyped 19-argument function call reach
 * FeedDatabase.newsItemMapper. invoke casts each argument to the column type expected at its
 * position and forwards to mapNewsItem, which calls the mapper on the bound receiver. The argument
 * order in invoke, in mapNewsItem and in the JVM signature string given to FunctionReferenceImpl
 * must all describe the same 19 parameters in the same sequence, because a shifted position shows
 * up only as a ClassCastException at call time.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import com.telsanex.data.model.news.NewsItem
import java.time.OffsetDateTime
import kotlin.jvm.functions.Function19

/**
 * Arity 19, owner FeedDatabase and name newsItemMapper identify the reference, and receiver is the
 * FeedDatabase instance mapNewsItem calls into.
 */
class NewsItemMapperReference(val variant: Int, receiver: Any?) : FunctionReferenceImpl(
    19, receiver, FeedDatabase::class.java, "newsItemMapper", "newsItemMapper(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/time/OffsetDateTime;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Long;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/Boolean;Ljava/lang/String;Ljava/lang/String;Z)Lcom/telsanex/data/model/news/NewsItem;", 0
), Function19<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

    /**
     * Typed bridge whose parameters mirror newsItemMapper exactly; it throws ClassCastException if
     * the bound receiver is not a FeedDatabase.
     */
    fun mapNewsItem(
        id: Long,
        apiId: String,
        publicId: String?,
        title: String?,
        category: String?,
        header: String?,
        date: OffsetDateTime,
        webUrl: String?,
        picUrl: String?,
        picUrlTemplate: String?,
        readingTime: Int?,
        version: Long?,
        authors: String?,
        tagName: String?,
        saved: Boolean,
        userSaved: Boolean?,
        tagLabel: String?,
        slug: String?,
        isPremium: Boolean,
    ): NewsItem {
        return (receiver as FeedDatabase)
            .newsItemMapper(
                id,
                apiId,
                publicId,
                title,
                category,
                header,
                date,
                webUrl,
                picUrl,
                picUrlTemplate,
                readingTime,
                version,
                authors,
                tagName,
                saved,
                userSaved,
                tagLabel,
                slug,
                isPremium,
            )
    }

    /**
     * Generic Function19 entry point, with the return type narrowed to NewsItem.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
        arg6: Any?,
        arg7: Any?,
        arg8: Any?,
        arg9: Any?,
        arg10: Any?,
        arg11: Any?,
        arg12: Any?,
        arg13: Any?,
        arg14: Any?,
        arg15: Any?,
        arg16: Any?,
        arg17: Any?,
        arg18: Any?,
        arg19: Any?,
    ): NewsItem {
        // arg1 goes through Number so any boxed numeric id converts to Long; the non-null casts on
        // arg1, arg2, arg7, arg15 and arg19 throw on null, while the nullable casts pass null
        // through.
        return mapNewsItem(
            (arg1 as Number).toLong(),
            (arg2 as String),
            (arg3 as String?),
            (arg4 as String?),
            (arg5 as String?),
            (arg6 as String?),
            (arg7 as OffsetDateTime),
            (arg8 as String?),
            (arg9 as String?),
            (arg10 as String?),
            (arg11 as Int?),
            (arg12 as Long?),
            (arg13 as String?),
            (arg14 as String?),
            (arg15 as Boolean),
            (arg16 as Boolean?),
            (arg17 as String?),
            (arg18 as String?),
            (arg19 as Boolean),
        )
    }
}
