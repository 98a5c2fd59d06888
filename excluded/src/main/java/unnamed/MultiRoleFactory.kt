/*
 * Packs several unrelated roles into one class, chosen by the integer `kind` set at construction:
 * content scaling, a Firebase component factory that yields coroutine dispatchers, and writers for
 * SQL statement fragments. Each overridden method switches on `kind`, so one instance answers
 * differently depending on which interface it is called through. The companion holds four preset
 * instances (kinds 0 to 3) and two stateless typeface helpers that share the same shortcut to
 * `Typeface.DEFAULT`.
 */
package unnamed
import com.google.firebase.components.Qualified
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.Blocking

import android.graphics.Typeface

import java.util.Collections
import java.util.concurrent.Executor
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.UiThread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

open class MultiRoleFactory : ContentScale, ComponentFactory<Any>, SqlAppender<Any?>, SqlGenerator<Any?>, SqlWriter {
  @JvmField
  var kind: Int = 0

  constructor(kind: Int) {
    this.kind = kind
  }

  // Only kinds 0 and 1 are distinguished by this constructor.
  constructor(kind: Int, variant: Int) {
    this.kind = kind
    if (kind != 1) {
      this.kind = 0
    } else {
      this.kind = 1
    }
  }

  constructor()

  /**
   * Kind 4 always scales by the smaller ratio, so it may enlarge: a 50x50 source in a 100x200 box
   * gets min(2, 4) = 2. Every other kind enlarges nothing: a source that already fits keeps scale
   * 1, and a 200x100 source in a 100x100 box shrinks by min(0.5, 1.0) = 0.5, keeping the aspect
   * ratio.
   */
  override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
    when (kind) {
      4 -> {
        val min = Math.min(dstSize.width / srcSize.width, dstSize.height / srcSize.height)
        return ScaleFactor(min, min)
      }
      else -> {
        val scale: ScaleFactor
        if (srcSize.width <= dstSize.width && srcSize.height <= dstSize.height) {
          scale = ScaleFactor(1.0f, 1.0f)
        } else {
          val min = Math.min(dstSize.width / srcSize.width, dstSize.height / srcSize.height)
          scale = ScaleFactor(min, min)
        }
        return scale
      }
    }
  }

  /**
   * Maps kind to an executor qualifier: 0 Background, 1 Lightweight, 2 Blocking, and any other
   * kind UiThread. The container must provide an Executor under that qualifier, and the result
   * wraps it as a coroutine dispatcher.
   */
  fun createDispatcher(container: ComponentContainer): CoroutineDispatcher {
    when (kind) {
      0 -> {
        val executor = container.get(Qualified(Background::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
      }
      1 -> {
        val executor = container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
      }
      2 -> {
        val executor = container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
      }
      else -> {
        val executor = container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
      }
    }
  }

  /**
   * Kind 0 writes the attribute, then " = val." and its name, as in "name = val.name"; every other
   * kind writes the attribute under the alias "val" through the builder.
   */
  override fun append(builder: SqlBuilder, value: Any?) {
    when (kind) {
      0 -> {
        val attribute = value as QueryAttribute
        builder.attribute(attribute)
        builder.append(" = val." + (attribute as BaseQueryAttribute).name, false)
        return
      }
      else -> {
        builder.aliasAttribute("val", value as QueryAttribute)
        return
      }
    }
  }

  fun writeLimit(output: SqlOutput, limited: LimitedElement) {
    val builder = output.builder as SqlBuilder
    val element = limited as QueryElement
    val limit = element.limit
    // A null, zero or negative limit leaves out the LIMIT clause entirely.
    if (limit != null && limit > 0) {
      builder.keyword(SqlKeyword.LIMIT)
      builder.append(limit, true)
    }
  }

  override fun write(output: SqlOutput, value: Any?) {
    when (kind) {
      0 -> {
        value as GroupByElement
        val builder = output.builder
        return
      }
      1 -> {
        val element = value as QueryElement
        // A null values map is treated like an empty one, so the statement ends right after the
        // table list unless insertType is 1.
        val values: Map<*, *> = element.values ?: Collections.emptyMap<Any, Any>()
        val insertType = element.insertType
        val builder = output.builder as SqlBuilder
        builder.keyword(SqlKeyword.INSERT, SqlKeyword.INTO)
        output.appendTables()
        val empty = values.isEmpty()
        val valuesKeyword = SqlKeyword.VALUES
        // With no values, only insertType 1 adds DEFAULT VALUES, giving INSERT INTO t DEFAULT
        // VALUES.
        if (empty) {
          if (insertType == 1) {
            builder.keyword(SqlKeyword.DEFAULT, valuesKeyword)
          }
        } else {
          builder.openParenthesis()
          // The column list and the value list both walk values.entries, so the columns and values
          // line up by position.
          builder.commaSeparated(values.entries, ColumnNameAppender())
          builder.closeParenthesis()
          builder.space()
          if (insertType != 1) {
            output.appendQuery(null)
            throw NullPointerException()
          }
          builder.keyword(valuesKeyword)
          builder.openParenthesis()
          builder.commaSeparated(values.entries, ValueAppender(this, output, 1))
          builder.closeParenthesis()
        }
        return
      }
      2 -> {
        writeLimit(output, value as LimitedElement)
        return
      }
      3 -> {
        writeOrderBy(output, value as OrderedElement)
        return
      }
      4 -> {
        // Builds SELECT, then DISTINCT if set, then the comma-separated columns or "*" when none
        // are selected, then FROM and the tables.
        val selection = value as SelectionElement
        val builder = output.builder as SqlBuilder
        builder.keyword(SqlKeyword.SELECT)
        val element = selection as QueryElement
        if (element.distinct) {
          builder.keyword(SqlKeyword.DISTINCT)
        }
        val columns = element.selection
        if (columns != null && !columns.isEmpty()) {
          var i = 0
          for (column in columns) {
            // The comma goes before every column but the first, so two columns give "a, b" with no
            // trailing comma.
            if (i > 0) {
              builder.comma()
            }
            output.appendColumnForSelect(column as SqlExpression)
            i++
          }
        } else {
          builder.append("*", false)
        }
        builder.keyword(SqlKeyword.FROM)
        output.appendTables()
        return
      }
      5 -> {
        value as SetOperationElement
        return
      }
      6 -> {
        // Builds UPDATE tables SET col = value, and each entry's key serves as both the column and
        // the expression that formats its value.
        val map = value as Map<*, *>
        val builder = output.builder as SqlBuilder
        builder.keyword(SqlKeyword.UPDATE)
        output.appendTables()
        builder.keyword(SqlKeyword.SET)
        var i = 0
        for (entry in map.entries) {
          if (i > 0) {
            builder.append(",", false)
          }
          output.appendColumn(entry.key as SqlExpression)
          output.appendOperator(SqlOperator.EQUAL)
          output.appendConditionValue(entry.key as SqlExpression, entry.value)
          i++
        }
        return
      }
      else -> {
        val where = value as WhereElement
        val builder = output.builder as SqlBuilder
        val element = where as QueryElement
        val conditions = element.whereElements
        // WHERE is written only when at least one condition exists; each condition is then
        // appended through the output in list order.
        if (conditions != null && conditions.size > 0) {
          builder.keyword(SqlKeyword.WHERE)
          for (condition in conditions) {
            output.appendConditional(condition as WhereCondition)
          }
        }
        return
      }
    }
  }

  /**
   * Writes ORDER BY and each item in order; ordering expressions add ASC when their order is 1 and
   * DESC for any other value.
   */
  fun writeOrderBy(output: SqlOutput, ordered: OrderedElement) {
    val orderBy = (ordered as QueryElement).orderBy
    if (orderBy != null && orderBy.size > 0) {
      val builder = output.builder as SqlBuilder
      builder.keyword(SqlKeyword.ORDER, SqlKeyword.BY)
      val size = orderBy.size
      var i = 0
      for (item in orderBy) {
        val expression = item as SqlExpression
        // expression type 8 is an ordering expression
        if (expression.expressionType() == 8) {
          val ordering = expression as OrderingExpression
          output.appendColumn(ordering.expression)
          builder.keyword(if (ordering.order == 1) SqlKeyword.ASC else SqlKeyword.DESC)
        } else {
          output.appendColumn(expression)
        }
        // A comma follows every item except the last: with three items, commas come after indexes
        // 0 and 1.
        if (i < size - 1) {
          builder.append(",", false)
        }
        i++
      }
    }
  }

  /**
   * Every kind takes the same path here; the dispatcher's qualifier is decided inside
   * createDispatcher.
   */
  override fun create(container: ComponentContainer): Any {
    when (kind) {
      0 -> return createDispatcher(container)
      1 -> return createDispatcher(container)
      2 -> return createDispatcher(container)
      else -> return createDispatcher(container)
    }
  }

  companion object {
    /**
     * Kind 0, so create returns a dispatcher over the Background executor.
     */
    @JvmField
    val CONFIG_INSTANCE = MultiRoleFactory(0)

    /**
     * Kind 1, so create returns a dispatcher over the Lightweight executor.
     */
    @JvmField
    val QUERY_INSTANCE = MultiRoleFactory(1)

    /**
     * Kind 2, so create returns a dispatcher over the Blocking executor.
     */
    @JvmField
    val FONT_INSTANCE = MultiRoleFactory(2)

    /**
     * Kind 3, which falls to the UiThread executor in createDispatcher.
     */
    @JvmField
    val SCHEDULER_INSTANCE = MultiRoleFactory(3)

    @JvmStatic
    fun createTypeface(familyName: String?, weight: TextFontWeight, style: Int): Typeface {
      // Style 0, normal weight and no family name return the shared default typeface without
      // building a new one.
      if (TextFontStyle.isSame(style, 0) && weight == TextFontWeight.NORMAL && (familyName == null || familyName.isEmpty())) {
        return Typeface.DEFAULT
      }
      val baseFont = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL)
      // The weight is passed as its numeric value, and the italic flag is true only when the style
      // matches 1.
      return Typeface.create(baseFont, weight.weight, TextFontStyle.isSame(style, 1))
    }

    @JvmStatic
    fun createTypefaceFromStyle(familyName: String?, weight: TextFontWeight, style: Int): Typeface {
      if (TextFontStyle.isSame(style, 0) && weight == TextFontWeight.NORMAL && (familyName == null || familyName.isEmpty())) {
        return Typeface.DEFAULT
      }
      // Weight and style are folded into one legacy style int; a missing or empty family then uses
      // the default family in that style.
      val fontWeight = TypefaceHelper.getTypefaceStyle(weight, style)
      return if (familyName == null || familyName.isEmpty()) {
        Typeface.defaultFromStyle(fontWeight)
      } else {
        Typeface.create(familyName, fontWeight)
      }
    }
  }
}
