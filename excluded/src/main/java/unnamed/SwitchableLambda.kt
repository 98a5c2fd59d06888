/*
 * A four-argument function object whose kind selects one of three jobs. Kind 0 renders a paragraph
 * root unless the composer can skip. Kind 1 resolves a Typeface from family, weight, style and
 * synthesis. Any other kind binds a query and builds an SQLiteCursor. The held default value
 * supplies the context for each branch and is cast on every call.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

class SwitchableLambda(
    val kind: Int,
    val default: Any?
) : AbstractLambda(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(pCursor: Any?, pCursorDriver: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // The first two arguments are only converted to Float and then discarded; rendering
            // depends solely on the composer and the change flags.
            0 -> {
                (pCursor as Number).toFloat()
                (pCursorDriver as Number).toFloat()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                // Nothing changed and the composer may skip: jump over the group
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImplementation).isSkipping()) {
                    (composer as ComposerImplementation).skipToGroupEnd()
                } else {
                    MutableStateFactory.render(
                        (default as ParagraphInfo).root,
                        null,
                        composer,
                        0,
                        2
                    )
                }
                Unit
            }
            1 -> {
                val fontFamily = pCursor as FontFamilySpec?
                val fontWeight = pCursorDriver as FontWeight
                val fontStyle = (p2 as FontStyleValue).value
                val fontSynthesis = (p3 as FontSynthesisValue).value
                val fontState = default as ParagraphFontState
                val resolver = fontState.fontResolver as FontFamily.Resolver
                val interceptor = resolver.interceptor
                // Only the intercepted weight is kept; the other intercept results are ignored, so
                // the query carries the original family, style and synthesis.
                interceptor.interceptFontFamily(fontFamily)
                val interceptedWeight = interceptor.interceptFontWeight(fontWeight)
                interceptor.interceptFontStyle(fontStyle)
                interceptor.interceptFontSynthesis(fontSynthesis)
                val typefaceResult = resolver.resolve(
                    TypefaceQuery(fontFamily, interceptedWeight, fontStyle, fontSynthesis, null)
                )
                if (typefaceResult !is ImmutableTypefaceOutcome) {
                    // Results that may still change are tracked in the resolved list
                    val holder = IssueStore2(typefaceResult, fontState.resolvedTypefaces)
                    // Stores a holder, built from the result and the previous resolvedTypefaces
                    // value, back into the font state and returns that holder's typeface.
                    fontState.resolvedTypefaces = holder
                    holder.typeface as Typeface
                } else {
                    typefaceResult.value as Typeface
                }
            }
            else -> {
                // The held query's arguments are bound onto the SQLite query before the cursor is
                // created, so the cursor runs with those values.
                val database = pCursor as SQLiteDatabase
                val pDriver = pCursorDriver as SQLiteCursorDriver
                val pEditTable = p2 as String?
                val pQuery = p3 as SQLiteQuery
                (default as SupportQuery).bindTo(SqliteStatement(pQuery))
                SQLiteCursor(pDriver, pEditTable, pQuery)
            }
        }
    }

}
