/*
 * Writes the variables of several GraphQL operations as JSON fields through Apollo's JsonWriter.
 * Each writer calls name() and then writes the value through a matching adapter, so field order in
 * the output follows call order. Required variables are always written. Optional variables are
 * written only when they are Present, so an Absent one leaves no key, while a Present null writes
 * the key with a null value. None of these methods opens or closes the surrounding object, so the
 * caller must.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.FloatAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/** The writers of InputAdapters for operations that no screen runs (moved out of it). */
abstract class InputAdaptersOtherWriters : Adapter<Any?> {
    companion object {
        @JvmStatic
        fun writeBookmarkInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBookmarkMutation) {
            // Each name() must be followed by exactly one value write, or the writer is left in
            // the middle of a field.
            writer.name("brand")
            StringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("bookmarkType")
            StringAdapter.toJson(writer, customScalarAdapters, value.bookmarkType)
            writer.name("id")
            // The contentId property goes out under the key id.
            StringAdapter.toJson(writer, customScalarAdapters, value.contentId)
            writer.name("path")
            StringAdapter.toJson(writer, customScalarAdapters, value.path)
            // An Absent expire writes no key, while Present(null) writes "expire": null.
            val expire = value.expire
            if (expire is Present) {
                writer.name("expire")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, expire)
            }
        }

        @JvmStatic
        fun writePaginationInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileBookmarkListQuery) {
            writer.name("brand")
            StringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("bookmarkType")
            StringAdapter.toJson(writer, customScalarAdapters, value.bookmarkType)
            // offset and limit are required Ints, so both keys are always written, e.g. offset 20
            // and limit 10 give "offset":20,"limit":10.
            writer.name("offset")
            IntAdapter.toJson(writer, customScalarAdapters, value.offset)
            writer.name("limit")
            IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        }

        @JvmStatic
        fun writeMostPopularInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileHomeCategoryQuery) {

            // The adapter chain for where works in three steps: obj writes the filter as an
            // object, nullable allows null, and present unwraps the Optional.
            val where = value.where
            if(where is Present){
                writer.name("where")
                FilterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, where)
            }


            // mostPopularSort is required and written directly as its raw string, with no adapter.
            writer.name("mostPopularSort")
            val mostPopularSort = value.mostPopularSort
            writer.value(mostPopularSort.rawValue)
            val limit = value.limit
            if (limit is Present) {
                writer.name("limit")
                NullableIntAdapter.present().toJson(writer, customScalarAdapters, limit)
            }
        }




        @JvmStatic
        fun writeProfileInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProfileMutation) {
            // Every profile field is optional, so a call with only nickname present emits just the
            // nickname key.
            val firstName = value.firstName
            if (firstName is Present) {
                writer.name("firstName")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, firstName)
            }
            val lastName = value.lastName
            if (lastName is Present) {
                writer.name("lastName")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, lastName)
            }
            val nickname = value.nickname
            if (nickname is Present) {
                writer.name("nickname")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, nickname)
            }
            val namespaceProfile = value.namespaceProfile
            if (namespaceProfile is Present) {
                writer.name("namespaceProfile")
                val customScalarType = NamespaceProfileScalar.type
                // A registered adapter for the scalar's name takes precedence. Otherwise the
                // scalar's class name is matched against built-in types, so kotlin.String or
                // java.lang.String picks StringAdapter.
                val adapter = (if (customScalarAdapters.adaptersMap[customScalarType.name] != null) {
                    //if there is a registered adapter, use it
                    customScalarAdapters.adaptersMap[customScalarType.name]
                } else {
                    //else, try and find an adapter using a heuristic
                    val type = customScalarType.className as String
                    when {
                        type == "com.apollographql.apollo3.api.Upload" -> UploadAdapter
                        listOf("kotlin.String", "java.lang.String").contains(type) -> StringAdapter
                        listOf("kotlin.Boolean", "java.lang.Boolean").contains(type) -> BooleanAdapter
                        listOf("kotlin.Int", "java.lang.Int").contains(type) -> IntAdapter
                        listOf("kotlin.Double", "java.lang.Double").contains(type) -> DoubleAdapter
                        listOf("kotlin.Long", "java.lang.Long").contains(type) -> LongAdapter
                        listOf("kotlin.Float", "java.lang.Float").contains(type) -> FloatAdapter
                        listOf("kotlin.Any", "java.lang.Object").contains(type) -> AnyAdapter
                        // An unknown class throws unless customScalarAdapters is unsafe. In that
                        // case PassThroughAdapter is used.
                        !customScalarAdapters.unsafe -> error("Can't map GraphQL type: `${customScalarType.name}` to: `$type`. Did you forget to add a CustomScalarAdapter?")
                        
                        else -> PassThroughAdapter<Any?>()
                    }
                }) as Adapter<Any?>
                // The chosen adapter is made nullable and unwrapped from Present before writing.
                adapter.nullable().present().toJson(writer, customScalarAdapters, namespaceProfile)
            }
        }

        @JvmStatic
        fun writeCursorFilterInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorFilterQuery) {
            // where is required here, so it uses the object adapter alone, without nullable or
            // present. The three fields after it are optional.
            writer.name("where")
            FilterInputAdapter.obj().toJson(writer, customScalarAdapters, value.where)
            val cursor = value.cursor
            if (cursor is Present) {
                writer.name("cursor")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
            }
            val limit = value.limit
            if (limit is Present) {
                writer.name("limit")
                NullableIntAdapter.present().toJson(writer, customScalarAdapters, limit)
            }
            val sort = value.sort
            if (sort is Present) {
                writer.name("sort")
                // sort uses the same obj, nullable and present chain as where does in
                // writeMostPopularInput.
                FieldOrderAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, sort)
            }
        }
    }
}
