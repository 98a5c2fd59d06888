/*
 * Writes the optional fields of a NewsListQuery into a JSON object that the caller has already
 * opened. Each field is checked in a fixed order: where, cursor, limit, sort. Only fields wrapped
 * in Present are written, as a name followed by its value through a matching adapter. Absent
 * fields produce no key at all.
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

/**
 * Each writer emits only field names and values; the caller opens and closes the enclosing JSON
 * object.
 */
abstract class InputAdapters : Adapter<Any?> {
    companion object {
        @JvmStatic
        fun writeFilterInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsListQuery) {
            val whereInput = value.where
            // Absent leaves the key out entirely, while Present(null) still writes the key,
            // followed by a JSON null, through the nullable wrapper.
            if (whereInput is Present) {
                // The name must come before toJson, because the writer pairs each name with the
                // next value written.
                writer.name("where")
                // Unlike this method, obj() opens and closes the nested object itself.
                ContentInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, whereInput)
            }
            val cursorInput = value.cursor
            if (cursorInput is Present) {
                writer.name("cursor")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursorInput)
            }
            val limitInput = value.limit
            if (limitInput is Present) {
                writer.name("limit")
                // Writes limit as a JSON number, or null for Present(null).
                NullableIntAdapter.present().toJson(writer, customScalarAdapters, limitInput)
            }
            val sortInput = value.sort
            if (sortInput is Present) {
                writer.name("sort")
                // Uses the same wrapping as where, so sort is written as a nested object or null.
                FieldOrderAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, sortInput)
            }
        }

    }
}
