/*
 * Describes the MobileAddBookmark GraphQL mutation for an Apollo client. The five constructor
 * fields become the query variables, and serializeVariables passes this object to
 * AddBookmarkVariablesAdapter to write them. Responses are read through AddBookmarkDataAdapter,
 * wrapped as an object. The query text and the operation id are fixed strings.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters

data class MobileAddBookmarkMutation(
    val brand: String,
    val bookmarkType: String,
    val id: String,
    val path: String,
    val expire: OptionalValue
) : GraphQlOperation {

    override fun rootField(): CompiledField = compiledField(
        "data",
        GraphQlCodegenHelpers.objectType(MutationRootType.type, "data", "name", "type"),
        null,
        emptyList(),
        emptyList(),
        QueryDefinitions.root
    )

    override fun responseAdapter(): ResponseAdapter = AdapterHelpers.wrapObject(AddBookmarkDataAdapter.INSTANCE)

    override fun operationId(): String =
        "698563bdd7c66ffac598247cc9f7c41e39b1d845a1f215ce67d1ec8d26f69d72"

    /**
     * Maps the variables onto the addBookmark input, aliases the result as response and selects
     * only message; $expire is the only nullable variable, so expire may be left out.
     */
    override fun document(): String =
        "mutation MobileAddBookmark(\$brand: String!, \$bookmarkType: String!, \$id: String!, \$path: String!, \$expire: String) { response: addBookmark(input: { brand: \$brand bookmark_type: \$bookmarkType content_id: \$id content_path: \$path expire: \$expire } ) { message } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AddBookmarkVariablesAdapter.serialize(writer, customScalarAdapters, this)
    }

    override fun name(): String = "MobileAddBookmark"
}
