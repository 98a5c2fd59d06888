/*
 * Converts reading-history nodes between Apollo JSON and the PersonItemSupertype classes. fromJson
 * reads every known field into locals, whatever the type, and picks the class from __typename only
 * afterward, so fields may arrive in any order. toJson writes back only the fields each class
 * keeps, using writeId for the types that keep just an id. Neither method calls beginObject or
 * endObject, so the reader must already be inside the node's object.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes a related document's node: an Article with the SlideshowItem fields, or an
 * Author, Category, Person, Recipe or RecipeCategory with its id; any other type keeps only its
 * __typename. The type is picked by __typename once the whole object is read.
 */
object PersonItemSupertypeAdapter : Adapter<PersonItemSupertype> {
    /**
     * Each name's position is the index that selectName returns, and the when below matches on
     * those positions. Reordering this list without reordering the branches would store fields in
     * the wrong locals.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "title", "publishedAt", "categories", "slideshow", "info")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonItemSupertype {
        // Every field starts as null, and any field the JSON object omits stays null.
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var publishedAt: DateTime? = null
        var categories: List<Category2?>? = null
        var slideshow: Slideshow? = null
        var info: InfoData? = null

        // The loop runs until selectName gives an index outside 0 to 6.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // typename and id use StringAdapter, so they expect a non-null JSON string, unlike
                // the nullable adapters used for the other fields.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> publishedAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Both the list and each Category2 entry in it may be null.
                4 -> categories = ItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // Only the slideshow's media is passed on into the item built below.
                5 -> slideshow = MediaAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> info = TotalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A node without __typename fails here with a NullPointerException. The id!! below does
        // the same for every type except OtherItem.
        val type = typename!!
        // For {"__typename":"Author","id":"a1","title":"T"}, the title is read but dropped, giving
        // AuthorItem("Author", "a1").
        return when (type) {
            "Article" -> ArticleItem3(type, id!!, title, publishedAt, categories, slideshow?.media, info)
            "Author" -> AuthorItem(type, id!!)
            "Category" -> CategoryItem2(type, id!!)
            "Person" -> PersonItem(type, id!!)
            "Recipe" -> RecipeItem(type, id!!)
            "RecipeCategory" -> RecipeCategoryItem(type, id!!)
            else -> OtherItem(type)
        }
    }

    /**
     * Writing an ArticleItem3 rebuilds Slideshow from its media and InfoData from its total, so
     * only those parts of each survive a round trip.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonItemSupertype) {
        when (value) {
            is ArticleItem3 -> {
                writeId(writer, customScalarAdapters, value.__typename, value.id)
                writer.name("title")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
                writer.name("publishedAt")
                DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.publishedAt)
                writer.name("categories")
                ItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.categories)
                writer.name("slideshow")
                MediaAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.slideshow?.let(::Slideshow))
                writer.name("info")
                TotalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.info?.let { InfoData(it.total) })
            }
            is AuthorItem -> writeId(writer, customScalarAdapters, value.__typename, value.id)
            is CategoryItem2 -> writeId(writer, customScalarAdapters, value.__typename, value.id)
            is PersonItem -> writeId(writer, customScalarAdapters, value.__typename, value.id)
            is RecipeItem -> writeId(writer, customScalarAdapters, value.__typename, value.id)
            is RecipeCategoryItem -> writeId(writer, customScalarAdapters, value.__typename, value.id)
            is OtherItem -> {
                // An unknown type writes only __typename, matching what fromJson keeps for it.
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
        }
    }

    /**
     * Writes __typename first, then id; ArticleItem3 and the id-only types share this prefix.
     */
    private fun writeId(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, typename: String, id: String) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }
}
