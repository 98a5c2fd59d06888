/*
 * SQLDelight column adapter that stores a value as Moshi JSON text. kind 1 handles a single
 * ReadEvent, and any other kind handles a list of ArticlePageInfo. kind picks the Moshi adapter
 * once at construction and picks the casts in encode and decode. It must therefore match what the
 * column actually holds, or the casts throw ClassCastException.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.telsanex.bliss.data.model.ArticlePageInfo
import com.telsanex.reader.tracking.model.ReadEvent

class MoshiColumnAdapter(moshi: Moshi, private val kind: Int) : ColumnAdapter<Any, String> {

    @Suppress("UNCHECKED_CAST")
    private val adapter: JsonAdapter<Any> = if (kind == 1) {
        moshi.adapter(ReadEvent::class.java) as JsonAdapter<Any>
    } else {
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticlePageInfo::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    override fun encode(value: Any): String = if (kind == 1) {
        adapter.toJson(value as ReadEvent)
    } else {
        // Each entry is copied with its pages rebuilt through toList before the list is
        // serialized.
        adapter.toJson(
            (value as List<ArticlePageInfo>)
                .map { pInfo -> pInfo.copy(pages = pInfo.pages.toList()) }
        )
    }

    /**
     * For kind 1 a JSON null throws NullPointerException through !!. For lists, a JSON null
     * decodes to an empty list. Entries come back sorted by their first page, and entries without
     * pages come first because null sorts lowest.
     */
    @Suppress("UNCHECKED_CAST")
    override fun decode(databaseValue: String): Any = if (kind == 1) {
        adapter.fromJson(databaseValue)!!
    } else {
        (adapter.fromJson(databaseValue) as List<ArticlePageInfo>?)
            ?.sortedBy { it.pages.firstOrNull() }
            .orEmpty()
    }
}
