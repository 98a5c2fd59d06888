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
 * The account API's creation of a Google Play subscription, that the subscription client runs with
 * the app's package name (DataHolder's createSubscription). Its document is in no file of the
 * program: it stays empty, as the hidden documents of its sibling operations; its answer is read by
 * CreateSubscriptionGooglePlayAdapter.
 */
class CreateSubscriptionGooglePlayMutation(val plan: String, val billingCycle: String, val status: String) :
    Mutation<CreateSubscriptionGooglePlayMutation.Data> {
    class Data(val createSubscriptionGooglePlay: CreateSubscriptionGooglePlay?) : Mutation.Data, SubscriptionCreationResult

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "CreateSubscriptionGooglePlay"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("plan")
        StringAdapter.toJson(writer, customScalarAdapters, plan)
        writer.name("billingCycle")
        StringAdapter.toJson(writer, customScalarAdapters, billingCycle)
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, status)
    }

    override fun adapter(): Adapter<Data> = CreateSubscriptionGooglePlayAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
