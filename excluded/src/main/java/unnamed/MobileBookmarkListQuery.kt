/*
 * Describes a persisted GraphQL query that fetches one page of bookmarks for a brand and bookmark
 * type, with offset and limit as the page window. The accessors supply the operation name, the
 * fixed operation ID, the query text, the response adapter and the root selection. Variables are
 * written by a shared pagination input writer. Equality, hashing and text all use the same four
 * variables, so two queries built from equal values compare and hash alike.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MobileBookmarkListQuery(
    val offset: Int,
    val brand: String,
    val limit: Int,
    val bookmarkType: String
): PaginationQuery {
    override fun name() = "MobileBookmarkList"

    override fun getOperationId(): String = OPERATION_ID

    override fun getDocument(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<*> = MobileBookmarkListDataAdapter.obj()

    override fun getRootField(): CompiledField {
        val type = TypeBuilders.objectType(QueryTypes.root, "data", "name", "type")
        val noArguments = emptyList<Any>()
        // The same empty list fills both list slots, and the selections under "data" come from
        // MobileBookmarkListSelections.root.
        return compiledField("data", type, null, noArguments, noArguments, MobileBookmarkListSelections.root)
    }

    /**
     * The whole query is handed to the shared writer, which reads the variables from it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = InputAdaptersOtherWriters.writePaginationInput(writer, customScalarAdapters, this)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MobileBookmarkListQuery) {
            return false
        }
        if (brand != other.brand) {
            return false
        }
        if (bookmarkType != other.bookmarkType) {
            return false
        }
        if (offset != other.offset) {
            return false
        }
        return limit == other.limit
    }

    override fun hashCode(): Int {
        // Fields are folded in the order brand, bookmarkType, offset, limit. Equals compares
        // exactly these four, so equal queries always produce equal hashes.
        return ((brand.hashCode() * 31 + bookmarkType.hashCode()) * 31 + offset) * 31 + limit
    }

    override fun toString(): String {
        return "MobileBookmarkListQuery(brand=$brand, bookmarkType=$bookmarkType, offset=$offset, limit=$limit)"
    }

    companion object {
        const val OPERATION_ID = "9fd91af7d5761946fcf8ceeecb152f950d9de2c5947dc4ed85bc235dbc464865"
        /**
         * ${'$'} puts a literal dollar sign into the Kotlin string. All four variables are
         * non-null in the query. The bookmarks field is aliased as response, and the bookmarkType
         * variable is sent as the bookmark_type argument.
         */
        val OPERATION_DOCUMENT = "query MobileBookmarkList(${'$'}brand: String!, ${'$'}bookmarkType: String!, ${'$'}offset: Int!, ${'$'}limit: Int!) { response: bookmarks(offset: ${'$'}offset, brand: ${'$'}brand, bookmark_type: ${'$'}bookmarkType, limit: ${'$'}limit) { title bookmark_type content_id content_path canonical category description image } }"
    }

}
