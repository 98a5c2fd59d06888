/*
 * A single function object serves two unrelated jobs, chosen by kind. Kind 0 places each measured
 * child inside a box according to an alignment. Any other kind binds five parameters to a prepared
 * SQL statement. The constructor slots are untyped and are cast on each call according to kind, so
 * callers must pass the types that the selected branch expects.
 */
package unnamed

import java.io.Serializable
import app.cash.sqldelight.db.SqlPreparedStatement

class LayoutAndBindFunction(
    val firstValue: Serializable?,
    val secondValue: Any?,
    val thirdValue: Any?,
    val fourthValue: Serializable?,
    val fifthValue: Serializable?,
    val extra: Any?,
    val kind: Int
) : AbstractLambda(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as PlacementScope
                val placeables = firstValue as Array<Placeable>
                val measurables = secondValue as List<Measurable>
                val measureScope = thirdValue as MeasureScope
                val width = fourthValue as Counter
                val height = fifthValue as Counter
                val alignment = extra as Alignment

                // Walks placeables and measurables in step, so measurables needs at least as many
                // entries as placeables or the list lookup fails.
                val size = placeables.size
                var index = 0
                var counter = 0
                while (index < size) {
                    val element = placeables[index]
                    val next = counter + 1
                    val measurable = measurables[counter]
                    val layoutDirection = measureScope.layoutDirection
                    // The box size comes from the two counters, so every child is aligned within
                    // the same box and is placed at zero z-index.
                    val boxWidth = width.value
                    val boxHeight = height.value
                    measurable.parentData
                    val childSize = ComposableLambdaFactory.intSize(element.width, element.height)
                    val boxSize = ComposableLambdaFactory.intSize(boxWidth, boxHeight)
                    val placementPosition = (alignment as AlignmentImpl).align(childSize, boxSize, layoutDirection)
                    PlacementScope.place(element, placementPosition, 0.0f)
                    index++
                    counter = next
                }
                Unit
            }
            else -> {
                val statement = p1 as SqlPreparedStatement
                // Bind indices 0 to 4 follow the order of the value slots; extra is never bound
                // itself and only supplies the column adapter.
                statement.bindString(0, firstValue as String?)
                statement.bindString(1, secondValue as String?)
                // The third value is optional: a non-null Int is encoded through the column
                // adapter and bound as a Long, while null binds null at index 2.
                val number = thirdValue as Int?
                val encoded: Long? = if (number != null) {
                    val api = extra as ArticleQueries
                    val intValue = number.toInt()
                    (((api.newsAdapter as RetrofitConfig).columnAdapter as ValueEncoder).encode(intValue) as Number)
                        .toLong()
                } else {
                    null
                }
                statement.bindLong(2, encoded)
                statement.bindString(3, fourthValue as String?)
                statement.bindString(4, fifthValue as String?)
                Unit
            }
        }
    }

}
