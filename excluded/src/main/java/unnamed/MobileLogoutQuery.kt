/*
 * Describes the MobileLogout operation to the Apollo client: a fixed id, document text from
 * documentSource, no variables, MobileLogoutDataAdapter for the response and a root field named
 * data. The class holds no state, so every instance is interchangeable.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MobileLogoutQuery() : Mutation {

    companion object {
        val documentSource =
            RequestQueue(5, 0)
    }

    override fun id(): String {
        return "605c2a50a203a87db7fc09a42830c9246092d965fe9e3d466067576d4242a472"
    }

    override fun document(): String {
        return documentSource.text()
    }

    override fun name(): String {
        return "MobileLogout"
    }

    /**
     * The operation has no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): ObjectAdapter {
        return MobileLogoutDataAdapter.obj()
    }

    override fun rootField(): CompiledField {
        val type = Utils.objectSelection(
            CompiledTypes.version, "data", "name", "type"
        )
        val emptyArguments = emptyList<Any?>()
        val selections = LogoutSelections.fields
        return compiledField("data", type, null, emptyArguments, emptyArguments, selections)
    }

    /**
     * Any two instances compare equal, which matches hashCode because it depends only on the
     * class.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other!!.javaClass === MobileLogoutQuery::class.java
    }

    override fun hashCode(): Int {
        return MobileLogoutQuery::class.hashCode()
    }
}
