/*
 * Shares ScalarAdapter instances, each built from its own integer code. It also offers helpers
 * that wrap an Apollo adapter as a list, a nullable or a non-null adapter.
 */
package unnamed

import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Adapter as JsonAdapter
import unnamed.WrapperAdapter as ListAdapter

object Adapters {
    val StringAdapter = ScalarAdapter(6)
    val IntAdapter = ScalarAdapter(4)
    val BooleanAdapter = ScalarAdapter(2)
    val DoubleAdapter = ScalarAdapter(3)
    val FloatAdapter = ScalarAdapter(5)
    val AnyAdapter = ScalarAdapter(1)
    val ObjectAdapter = ScalarAdapter(0)
    val MapAdapter = ScalarAdapter(7)

    fun list(adapter: JsonAdapter<*>): ListAdapter<*> {
        // The unchecked cast erases the element type, so an adapter of any type can be passed.
        return ListAdapter(adapter as JsonAdapter<Any>, 1)
    }

    fun nullable(adapter: JsonAdapter<*>): NullableAdapter<*> {
        return NullableAdapter(adapter as JsonAdapter<Any>)
    }

    fun notNull(adapter: JsonAdapter<*>): Adapter<*> {
        return Adapter(adapter as JsonAdapter<Any>, false)
    }

    /**
     * Builds the same WrapperAdapter as list, but with 2 as its second argument instead of 1.
     */
    fun wrapNullable(adapter: NullableAdapter<*>): ListAdapter<*> {
        return ListAdapter(adapter as JsonAdapter<Any>, 2)
    }

    /**
     * Object properties initialize in declaration order, so these have to stay below the scalars
     * they wrap, or they would receive null.
     */
    val NullableStringAdapter = nullable(StringAdapter)
    val NullableBooleanAdapter = nullable(BooleanAdapter)
    val NullableIntAdapter = nullable(IntAdapter)
    val NullableAnyAdapter = nullable(AnyAdapter)
    val NullableDoubleAdapter = nullable(DoubleAdapter)

    init {
        nullable(ObjectAdapter)
    }
}
