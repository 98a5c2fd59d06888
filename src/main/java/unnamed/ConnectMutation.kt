package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The account API's connection through a magic link's token (HomeViewModel's
 * ConnectionRequestRunner): it answers with the session's jwt pair, read by ResponseAdapter. Its
 * document is in no file of the program: it stays empty, as the hidden documents of its sibling
 * operations.
 */
class ConnectMutation(val token: String, val app: String?) : Mutation<ResponseWrapper> {
    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "Connect"

    /** An app that is not known is left out. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, token)
        if (app != null) {
            writer.name("app")
            StringAdapter.toJson(writer, customScalarAdapters, app)
        }
    }

    override fun adapter(): Adapter<ResponseWrapper> = ResponseAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
