package unnamed

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import kotlin.coroutines.cancellation.CancellationException

/**
 * An operation of the content API that no operation class of the program serves (the most read
 * and category article lists, articles by id and the top stories of [ArticleApi] and
 * [SlideshowApi]): its name, its variables and the adapter of its data. Their texts are in no
 * file of the program, so the document stays empty. The home, the article detail and the
 * slideshow run the program's own MobileHomeQuery, MobileNewsDetailQuery and SlideshowDetailQuery.
 */
class ContentQuery<D : Query.Data>(
    private val operationName: String,
    private val variables: Map<String, Any?>,
    private val dataAdapter: Adapter<D>,
) : Query<D> {

    override fun document(): String = ""

    override fun name(): String = operationName

    override fun id(): String = operationName

    override fun adapter(): Adapter<D> = dataAdapter

    /** Null variables are left out. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        for ((key, value) in variables) {
            if (value == null) continue
            writer.name(key)
            when (value) {
                is SortInput -> {
                    writer.beginObject()
                    FieldOrderAdapter.toJson(writer, customScalarAdapters, value)
                    writer.endObject()
                }
                is ContentFormat -> writer.value(value.rawValue)
                is SortField -> writer.value(value.rawValue)
                is Enum<*> -> writer.value(value.name)
                else -> writer.writeAny(value)
            }
        }
    }

    override fun rootField(): CompiledField =
        compiledField("data", QueryRootType.queryType, null, emptyList(), emptyList(), emptyList())

    /**
     * Runs the operation on [client] over the network: with its selections in no file, the
     * normalized cache cannot answer it. An exception other than cancellation becomes a [FailureOutcome].
     */
    suspend fun fetch(client: ApolloClient): ApiOutcome<ApolloResponse<D>> =
        try {
            SuccessOutcome(client.query(this).fetchPolicy(FetchPolicy.NetworkOnly).execute())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FailureOutcome(e)
        }
}
