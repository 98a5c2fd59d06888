package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The account API's list of the account's subscriptions, that the subscription client syncs
 * (DataHolder's listSubscriptions). Its document is in no file of the program: it stays empty, as
 * the hidden documents of its sibling operations.
 */
class MobileListSubscriptionsQuery : Query<MobileListSubscriptionsQuery.Data> {
    /** The features that the account's subscriptions grant. */
    class Data(override val features: List<String>) : Query.Data, SubscriptionListResult

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "MobileListSubscriptions"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val data = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?
            val response = data?.get("response") as Map<*, *>?
            return Data((response?.get("features") as List<*>?)?.map { it.toString() }.orEmpty())
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject()
            writer.name("response").beginObject()
            writer.name("features").beginArray().apply { value.features.forEach { value(it) } }.endArray()
            writer.endObject()
            writer.endObject()
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
