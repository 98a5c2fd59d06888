/*
 * Converts Author to and from JSON through six keys. __typename and id use the non-null
 * StringAdapter, while name, firstName, lastName and avatarUrl use NullableStringAdapter. Output
 * follows FIELD_NAMES order. Input may arrive in any order, because selectName maps each key to
 * its index and any other result ends the loop.
 */
package unnamed
import com.apollographql.apollo3.api.NullableStringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

public object UserAdapter : Adapter<Author> {
  /**
   * Positions in this list are the branch numbers in fromJson. Inserting or reordering names means
   * renumbering those branches too.
   */
  public val FIELD_NAMES: List<String> = listOf("__typename", "id", "name", "firstName", "lastName",
      "avatarUrl")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Author,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("id")
    // The JSON id key carries authorId in both directions.
    StringAdapter.toJson(writer, customScalarAdapters, value.authorId)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

    writer.name("avatarUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author {
    var typename: String? = null
    var id: String? = null
    var name: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var avatarUrl: String? = null

    // Keys read twice keep the last value, because each branch simply overwrites its variable.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename and id must have been read. If either key is missing, !! throws
    // NullPointerException once the loop has ended.
    return Author(
      typename = typename!!,
      authorId = id!!,
      name = name,
      firstName = firstName,
      lastName = lastName,
      avatarUrl = avatarUrl,
    )
  }
}
