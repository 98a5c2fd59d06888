/*
 * Describes a GraphQL mutation whose only variable is a list of string ids. The client identifies
 * it by its name and hashed operation id, writes the ids as its variable and parses the answer
 * with the data adapter. Equality and hashing depend only on the ids, so two instances built from
 * equal lists count as the same operation.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list

class UnsubscribeNewsletterMutation(
        val ids: List<String>
): Mutation {
    override fun name(): String {
        return "MobileUnsubscribeToNewsLetter"
    }

    override fun operationId(): String {
        return "855f57de0a5b6a9bb7d4f5a11db666bcb24f6045d21cecac89f9c70ac91af53b"
    }

    override fun document(): String {
        return OPERATION.document()
    }

    override fun adapter(): Adapter {
        return UnsubscribeNewsletterDataAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The Kotlin property is named ids, but the variable goes out under the name id as a JSON
        // array of strings, so an empty list writes [].
        writer.name("id")
        StringAdapter.list().writeList(writer, customScalarAdapters, ids)
    }

    override fun rootField(): CompiledField {
        return compiledField(
            "data",
            Utils.objectSelection(CompiledTypes.mutationType, "data", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            UnsubscribeNewsletterSelections.root,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UnsubscribeNewsletterMutation) {
            return false
        }
        // List equality compares element by element and in order, so the same ids in another order
        // are not equal.
        return ids == other.ids
    }

    override fun hashCode(): Int {
        return ids.hashCode()
    }

    override fun toString(): String {
        return "MobileUnsubscribeToNewsLetterMutation(id=${ids})"
    }

    companion object {
        @JvmField
        val OPERATION: OperationDocumentSet = OperationDocumentSet(7, 0)
    }
}
