package unnamed

import com.apollographql.apollo3.api.CompiledField

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

class MobileSubscriptionTokenQuery : Query<DataHolder> {
    override fun name(): String {
        return "MobileSubscriptionToken"
    }

    override fun document(): String {
        return VERSION.document()
    }

    override fun sha256Hash(): String {
        // Fixed hash of the operation document. It must match the document exactly or the query by
        // hash fails.
        return "9f6866effcb0d514fab6c7f24a73f848b5cb233aa61f5cbffa09947f03bd2402"
    }

    override fun adapter(): Adapter<DataHolder> {
        return AdapterWrappers.wrapObject(ClassAdapter2)
    }

    /**
     * Intentionally writes nothing: the query has no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun rootField(): CompiledField {
        val type = GeneratedHelpers.fieldType(RootTypes.type, "data", "name", "type")
        return compiledField(
            "data", type, null, emptyList(), emptyList(), MobileSubscriptionTokenSelections.root
        )
    }

    companion object {
        @JvmField
        val VERSION = OperationDocument(7, 0)
    }

    /**
     * All instances are equal and share one hash, since the query carries no state.
     */
    override fun hashCode() = MobileSubscriptionTokenQuery::class.hashCode()

    /**
     * Compares exact Java classes, so a subclass instance is never equal.
     */
    override fun equals(other: Any?) = other != null && other::class.java == MobileSubscriptionTokenQuery::class.java
}
