/*
 * Describes the login mutation by email and password for an Apollo client. It supplies the
 * operation's name, document, id, response adapter and root field, and writes its variables as
 * JSON.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class MobileLoginQuery(
    val email: String,
    val password: String,
    val signupService: Input
) : MutationOperation {
    companion object {
        @JvmField
        val OPERATION_DOCUMENT = DocumentSource(5, 0)
    }
    override fun rootField(): RootField {
        val type = OperationHelpers.checkedFieldType(MutationRoot.type, "data", "name", "type")
        return RootField("data", type, null, emptyList(), emptyList(), MobileLoginSelections.root)
    }
    override fun name() = "MobileLoginWithPrismashop"
    override fun adapter() = MobileLoginResponseAdapter.obj()
    override fun document() = OPERATION_DOCUMENT.text()
    override fun operationId() = "95c6ef6d9febf21a2af7f78c6d7f41df01f17b75d856bdc04366daeb549e4d86"
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // email and password are always written, in this order, as plain strings through
        // StringAdapter.
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, email)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
        // signupService is written only when it is Input.Present; an absent input leaves the key
        // out of the variables entirely rather than writing null.
        if (signupService is Input.Present) {
            writer.name("signupService")
            OuterWrapLayout.nullableValueAdapter.present().toJson(writer, customScalarAdapters, signupService)
        }
    }
    override fun toString() =
        "MobileLoginWithPrismashopQuery(email=$email, password=$password, signupService=$signupService)"
}
