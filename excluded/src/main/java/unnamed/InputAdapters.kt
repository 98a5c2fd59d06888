package unnamed
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Each writer emits only field names and values; the caller opens and closes the enclosing JSON
 * object.
 */
abstract class InputAdapters : Adapter<Any?> {
    companion object {
        @JvmStatic
        fun writeBookmarkInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBookmarkMutation) {
            writer.name("brand")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("bookmarkType")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.bookmarkType)
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.contentId)
            writer.name("path")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.path)
            val expire = value.expire
            // Absent optionals are skipped entirely, so the server sees no key at all; a Present
            // null is written as an explicit JSON null.
            if (expire is Present) {
                writer.name("expire")
                Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, expire)
            }
        }

        @JvmStatic
        fun writePaginationInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileBookmarkListQuery) {
            writer.name("brand")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("bookmarkType")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.bookmarkType)
            writer.name("offset")
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.offset)
            writer.name("limit")
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        }

        @JvmStatic
        fun writeMostPopularInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileHomeCategoryQuery) {

            val where = value.where
            if(where is Present){
                writer.name("where")
                Adapters.present(Adapters.nullable(Adapters.obj(FilterInputAdapter))).toJson(writer, customScalarAdapters, where)
            }


            // The enum is written by its raw string value directly, bypassing an adapter; it is
            // always sent, unlike where and limit.
            writer.name("mostPopularSort")
            val mostPopularSort = value.mostPopularSort
            writer.value(mostPopularSort.rawValue)
            val limit = value.limit
            if (limit is Present) {
                writer.name("limit")
                Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, limit)
            }
        }




        @JvmStatic
        fun writeFilterInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsListQuery) {
            val whereInput = value.whereInput
            if (whereInput is Present) {
                writer.name("where")
                Adapters.present(Adapters.nullable(Adapters.obj(FilterInputAdapter))).toJson(writer, customScalarAdapters, whereInput)
            }
            val cursorInput = value.cursorInput
            if (cursorInput is Present) {
                writer.name("cursor")
                Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, cursorInput)
            }
            val limitInput = value.limitInput
            if (limitInput is Present) {
                writer.name("limit")
                Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, limitInput)
            }
            val sortInput = value.sortInput
            if (sortInput is Present) {
                writer.name("sort")
                Adapters.present(Adapters.nullable(Adapters.obj(FieldOrderAdapter))).toJson(writer, customScalarAdapters, sortInput)
            }
        }

        @JvmStatic
        fun writeProfileInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProfileMutation) {
            val firstName = value.firstName
            if (firstName is Present) {
                writer.name("firstName")
                Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, firstName)
            }
            val lastName = value.lastName
            if (lastName is Present) {
                writer.name("lastName")
                Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, lastName)
            }
            val nickname = value.nickname
            if (nickname is Present) {
                writer.name("nickname")
                Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, nickname)
            }
            val namespaceProfile = value.namespaceProfile
            if (namespaceProfile is Present) {
                writer.name("namespaceProfile")
                val customScalarType = NamespaceProfileScalar.type
                // A registered adapter always wins over the class-name heuristic below.
                val adapter = (if (customScalarAdapters.adaptersMap[customScalarType.name] != null) {
                    //if there is a registered adapter, use it
                    customScalarAdapters.adaptersMap[customScalarType.name]
                } else {
                    //else, try and find an adapter using a heuristic
                    val type = customScalarType.className as String
                    // Matches on the fully qualified class name, accepting both Kotlin and Java
                    // spellings of each primitive.
                    when {
                        type == "com.apollographql.apollo3.api.Upload" -> Adapters.UploadAdapter
                        listOf("kotlin.String", "java.lang.String").contains(type) -> Adapters.StringAdapter
                        listOf("kotlin.Boolean", "java.lang.Boolean").contains(type) -> Adapters.BooleanAdapter
                        listOf("kotlin.Int", "java.lang.Int").contains(type) -> Adapters.IntAdapter
                        listOf("kotlin.Double", "java.lang.Double").contains(type) -> Adapters.DoubleAdapter
                        listOf("kotlin.Long", "java.lang.Long").contains(type) -> Adapters.LongAdapter
                        listOf("kotlin.Float", "java.lang.Float").contains(type) -> Adapters.FloatAdapter
                        listOf("kotlin.Any", "java.lang.Object").contains(type) -> Adapters.AnyAdapter
                        // In strict mode an unmapped scalar throws here; only when unsafe is set
                        // does the value fall through unconverted.
                        !customScalarAdapters.unsafe -> error("Can't map GraphQL type: `${customScalarType.name}` to: `$type`. Did you forget to add a CustomScalarAdapter?")
                        
                        else -> PassThroughAdapter<Any?>()
                    }
                }) as Adapter<Any?>
                // The chosen adapter is wrapped as nullable so a Present null is written as JSON
                // null rather than reaching the scalar adapter.
                Adapters.present(Adapters.nullable(adapter)).toJson(writer, customScalarAdapters, namespaceProfile)
            }
        }

        @JvmStatic
        fun writeCursorFilterInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorFilterQuery) {
            // Unlike the other inputs, where is required here and is always written, with no
            // nullable wrapper.
            writer.name("where")
            Adapters.obj(FilterInputAdapter).toJson(writer, customScalarAdapters, value.where)
            val cursor = value.cursor
            if (cursor is Present) {
                writer.name("cursor")
                Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, cursor)
            }
            val limit = value.limit
            if (limit is Present) {
                writer.name("limit")
                Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, limit)
            }
            val sort = value.sort
            if (sort is Present) {
                writer.name("sort")
                Adapters.present(Adapters.nullable(Adapters.obj(FieldOrderAdapter))).toJson(writer, customScalarAdapters, sort)
            }
        }
    }
}
