/*
 * Defines an Apollo mutation whose one variable, id, is a list of nullable strings. The operation
 * id is a fixed string, and the document text comes from the shared VERSION companion. Responses
 * are parsed into MobileListNewsletterQuery.Data by NewsletterDataAdapter wrapped as an object
 * adapter. Two instances are equal exactly when their id lists are equal, and hashCode follows the
 * same list.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters

public class SubscribeToNewsletterMutation(
    @JvmField public val id: List<String?>,
) : Mutation<MobileListNewsletterQuery.Data> {

    // Its selections (NewsletterSelections) are in no file: the root field goes without them.
    public override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * obj() wraps the field adapter so that it also reads the enclosing JSON object around the
     * fields.
     */
    public override fun adapter(): Adapter<MobileListNewsletterQuery.Data> = NewsletterDataAdapter.obj()

    public override fun id(): String =
        "e560baf951be6f4d5e1429ee862487d79e000c3d0cde0bccd35f10f7f95ccf66"

    public override fun document(): String = VERSION.document()

    public override fun serializeVariables(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters): Unit {
        writer.name("id")
        // Written as a JSON array, with null entries written as JSON null.
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, id)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubscribeToNewsletterMutation) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int = id.hashCode()

    public override fun name(): String =
		"MobileSubscribeToNewsletter";

    public override fun toString(): String =
        "MobileSubscribeToNewsletterMutation(id=$id)"

    public companion object {
        @JvmField
        public val VERSION: OperationCompanion = OperationCompanion(6, 0)
    }
}
