/*
 * Converts a SubscriptionItem to and from Apollo JSON. toJson writes eleven named fields, using
 * nested adapters for price and product and the raw value for strategy. fromJson gathers the
 * fields in any order by their position in FIELD_NAMES and then builds the item. Neither method
 * opens or closes the JSON object; the caller does that.
 */
package unnamed
import com.apollographql.apollo3.api.NullableStringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object SubscriptionAdapter : Adapter<SubscriptionItem> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionItem) {
    writer.name("createdAt")
    // The three timestamps are optional Longs and are written as null when absent.
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("endAt")
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.endAt)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("portalUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.portalUrl)
    writer.name("price")
    PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
    writer.name("product")
    NamedEntityAdapter.obj().toJson(writer, customScalarAdapters, value.product)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("strategy")
    // The strategy is written as its rawValue string, which fromJson turns back into a value
    // through safeValueOf.
    writer.value(value.strategy.rawValue)
    writer.name("unsubscribeUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unsubscribeUrl)
    writer.name("updatedAt")
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }


  /**
   * Slot names follow the item's fields, except that the JSON name "id" fills
   * dataLocal_subscriptionId.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionItem {
    var dataLocal_createdAt: Long? = null
    var dataLocal_endAt: Long? = null
    var dataLocal_subscriptionId: String? = null
    var dataLocal_portalUrl: String? = null
    var dataLocal_price: Price? = null
    var dataLocal_product: Product? = null
    var dataLocal_status: String? = null
    var dataLocal_strategy: SubscriptionStrategyType? = null
    var dataLocal_unsubscribeUrl: String? = null
    var dataLocal_updatedAt: Long? = null
    var dataLocal_userId: String? = null
    while(true) {
      // A name's position in FIELD_NAMES picks the branch: "strategy" is 7 and "userId" is 10. Any
      // other result ends the loop.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> dataLocal_createdAt = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
        1 -> dataLocal_endAt = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> dataLocal_subscriptionId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> dataLocal_portalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> dataLocal_price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
        5 -> dataLocal_product = NamedEntityAdapter.obj().fromJson(reader, customScalarAdapters)
        6 -> dataLocal_status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> dataLocal_strategy =
          SubscriptionStrategyType.safeValueOf(reader.nextString()!!)
        8 -> dataLocal_unsubscribeUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> dataLocal_updatedAt = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
        10 -> dataLocal_userId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, price, product, strategy and userId are required, so a payload that lacks any of them
    // throws when the item is built. The other six fields may stay null.
    return SubscriptionItem(dataLocal_createdAt, dataLocal_endAt, dataLocal_subscriptionId!!, dataLocal_portalUrl, dataLocal_price!!, dataLocal_product!!, dataLocal_status, dataLocal_strategy!!, dataLocal_unsubscribeUrl, dataLocal_updatedAt, dataLocal_userId!!)
  }

  /**
   * Must stay in the same order as the when branches in fromJson, since the branches use positions
   * in this list.
   */
  val FIELD_NAMES: List<String> = listOf("createdAt",
      "endAt",
      "id",
      "portalUrl",
      "price",
      "product",
      "status",
      "strategy",
      "unsubscribeUrl",
      "updatedAt",
      "userId")

}
