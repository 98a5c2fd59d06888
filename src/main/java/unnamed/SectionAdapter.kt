/*
 * Converts a HomeData section to and from Apollo JSON. toJson writes the fields by name,
 * delegating nested objects and lists to MediaAdapter2, ExtraAdapter and ArticleAdapter3. fromJson
 * reads fields in any order by matching each name against FIELD_NAMES, then builds the section
 * once the loop ends. Neither method opens or closes the JSON object, so the caller must do that
 * around each call.
 */
package unnamed
import com.apollographql.apollo3.api.NullableStringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

object SectionAdapter : Adapter<HomeData> {
  /**
   * Every field is written, including null optional ones, so the output always has all seven
   * names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeData) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("url")
    // url is an optional nested object and extra an optional list of objects; items is a required
    // list, so it has no nullable wrapper.
    MediaAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    writer.name("extra")
    ExtraAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.extra)
    writer.name("items")
    ArticleAdapter3.obj().list().toJson(writer, customScalarAdapters, value.items)
  }


  /**
   * Each slot stays null until its name is read, so a field sent twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeData {
    var dataLocal_typename: String? = null
    var dataLocal_id: String? = null
    var dataLocal_title: String? = null
    var dataLocal_slug: String? = null
    var dataLocal_url: Link? = null
    var dataLocal_extra: List<ExtraBlock>? = null
    var dataLocal_items: List<ItemData>? = null
    while(true) {
      // The index returned refers to a position in FIELD_NAMES: "slug" gives 3 and fills the slug
      // slot. Any result outside 0 to 6 ends the loop.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> dataLocal_typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> dataLocal_id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> dataLocal_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> dataLocal_slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> dataLocal_url = MediaAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> dataLocal_extra = ExtraAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        6 -> dataLocal_items = ArticleAdapter3.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // typename, id and items are required, so a payload missing any of them throws here rather
    // than building a partial section.
    return HomeData(dataLocal_typename!!, dataLocal_id!!, dataLocal_title, dataLocal_slug, dataLocal_url, dataLocal_extra, dataLocal_items!!)
  }

  /**
   * The order must match the when branches in fromJson, because those branches use positions in
   * this list.
   */
  val FIELD_NAMES: List<String> = listOf("__typename",
      "id",
      "title",
      "slug",
      "url",
      "extra",
      "items")

}
