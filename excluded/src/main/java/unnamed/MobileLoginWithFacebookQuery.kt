/*
 * Describes a login mutation that takes a token and an optional signup service. It writes those
 * variables to JSON, parses the response through ResponseAdapter, and exposes a compiled root
 * field built from FacebookLoginSource's selection.
 */
package unnamed

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Mutation

data class MobileLoginWithFacebookQuery(
    val token: String,
    val signupService: OptionalValue,
) : Mutation<ResponseWrapper> {
    /**
     * A fixed operation identifier, returned as is.
     */
    override fun id(): String = "8d67e62022b6095ea4de2ebd5b03e19e8c1edac39407f8de974d6eceadb85835"

    override fun document(): String = OPERATION_INFO.document()

    override fun name(): String  = "MobileLoginWithFacebook"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, token)
        // An absent signupService is left out of the variables entirely rather than written as
        // null.
        if (signupService is Optional.Present) {
            writer.name("signupService")
            ScalarAdapters.brandAdapter.present().toJson(writer, customScalarAdapters, signupService)
        }
    }

    override fun adapter(): com.apollographql.apollo3.api.Adapter<ResponseWrapper> = ResponseAdapter.obj()

    /**
     * The root field is named data and carries the selections taken from
     * LoginFacebookQuery.definitions.
     */
    override fun rootField(): CompiledField = compiledField(
        "data",
        objectSelection(
            FacebookLoginSource.type,
            "data",
            "name",
            "type"
        ),
        null,
        emptyList(),
        emptyList(),
        LoginFacebookQuery.definitions
    )

    companion object {
        val OPERATION_INFO = AppSession(
            3,
            0
        )
    }
}
