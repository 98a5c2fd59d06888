/*
 * GraphQL query that checks one email address. It writes the email as its only variable and
 * describes the response as a root "data" field built from CheckEmailAvailabilitySelections.
 * Results are decoded through MobileEmailAvailableDataAdapter. Equality and hashing depend only on
 * email, so two queries for the same address compare equal.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

internal class MobileEmailAvailableQuery(val email: String) : Operation {

    override fun rootField(): CompiledField {
        return compiledField("data", Utils.objectSelection(QueryTypes.type, "data", "name", "type"), null, emptyList(), emptyList(), CheckEmailAvailabilitySelections.selections)
    }

    override fun adapter(): Adapter {
        return MobileEmailAvailableDataAdapter.obj()
    }

    override fun id(): String {
        // A fixed id, identical for every email value.
        return "9dca1e1074ca775b28118de37eb3b4d820d8a5eb27829189a64941687d7881b0"
    }

    override fun document(): String {
        return OPERATION_DOCUMENT.text()
    }

    /**
     * Only the name/value pair is written and no object is begun here, so the caller must already
     * have a JSON object open.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, email)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MobileEmailAvailableQuery) {
            return false
        }
        return email == other.email
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun name(): String {
        return "MobileEmailIsAvailable"
    }

    override fun toString(): String {
        return "MobileEmailIsAvailableQuery(email=" + email + ")"
    }

    companion object {
        /**
         * Created once and shared by every instance; document() returns its text.
         */
        val OPERATION_DOCUMENT = QueryDocument(1, 0)
    }
}
