/*
 * Implements a two-argument lambda whose behavior and captured values depend on caseId. Case 0
 * takes a density and layout constraints and returns a ColumnLayout: it splits the padded width
 * into columns and lets the captured arrangement place them. Every other case goes to
 * renderContent, which dispatches on caseId again. There, case 1 draws a label with two callbacks,
 * and the rest apply a theme built from captured colors, a StyleSet and a content lambda.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

class GridLambdaWrapper(
  val capturedFirst: Any?,
  val capturedSecond: Any?,
  val capturedThird: Any?,
  val caseId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  fun renderContent(composer: UiComposer, changed: Int) {
    when (caseId) {
      1 -> {
        // When the masked change bits equal 2 and the composer reports it can skip, the group is
        // skipped and nothing is emitted.
        if ((changed and 0xb) == 2) {
          val impl = composer as UiComposerImpl
          if (impl.canSkip()) {
            impl.skipToGroupEnd()
            return
          }
        }
        GridleadingchildLabel(
          capturedFirst as String,
          capturedSecond as () -> Unit,
          capturedThird as () -> Unit,
          composer,
          0
        )
      }

      else -> {
        if ((changed and 0xb) == 2) {
          val impl = composer as UiComposerImpl
          if (impl.canSkip()) {
            impl.skipToGroupEnd()
            return
          }
        }
        // In this branch the first capture supplies the colors, the second the nine text styles
        // and the third the themed content.
        val colors = (capturedFirst as ThemeColorsProvider).colors()
        val styles = capturedSecond as StyleSet
        ApplyTheme(
          colors,
          null,
          ThemeTypography(
            styles.firstStyle,
            styles.secondStyle,
            styles.thirdStyle,
            styles.fourthStyle,
            styles.fifthStyle,
            styles.sixthStyle,
            styles.seventhStyle,
            styles.eighthStyle,
            styles.ninthStyle,
            455
          ),
          capturedThird as (UiComposer, Int) -> Unit,
          composer,
          0,
          2
        )
      }
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? = when(caseId) {
    0 -> {
      val density = p1 as Density
      val constraints = (p2 as LayoutConstraints).value
      // A max width of Int.MAX_VALUE means the width is unbounded, and columns can't be sized from
      // it.
      val hasBoundedWidth: Boolean = LayoutConstraints.maxWidth(constraints) != Int.MAX_VALUE
      if (!hasBoundedWidth) {
        throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
      }
      val horizontal: ContentPadding = capturedFirst as ContentPadding
      val ld = LayoutDirection.Ltr
      val startPadding: Float = androidx.compose.foundation.layout.a.b(horizontal, ld)
      // Both horizontal padding sides are summed, always resolved for left-to-right layout.
      val contentPadding: Float = androidx.compose.foundation.layout.a.a(horizontal, ld) + startPadding
      val gridWidth: Int = LayoutConstraints.maxWidth(constraints) - density.roundToPx(contentPadding)
      val gridArrangement = capturedThird as HorizontalArrangement
      val spaceWidth: Int = density.roundToPx(gridArrangement.spacing())
      val count: Int = (capturedSecond as PositiveCount).count
      // Splits the free width evenly; the first columns take one extra pixel of the remainder
      val slots: Int = gridWidth - (count - 1) * spaceWidth
      // With a grid width of 101, 3 columns and a spacing of 5, slots is 91, which gives widths
      // 31, 30 and 30.
      val slotSize: Int = slots / count
      val remainderSlots: Int = slots % count
      val destination: MutableList<Int> = ArrayList(count)
      for (index in 0 until count) {
        destination.add((if (index < remainderSlots) 1 else 0) + slotSize)
      }
      val columnWidths: IntArray = CollectionUtils.toIntArray(destination)
      val positions = IntArray(columnWidths.size)
      // arrange fills positions with each column's offset, based on the widths and spacing.
      gridArrangement.arrange(gridWidth, density, ld, columnWidths, positions)
      ColumnLayout(columnWidths, positions)
    }

    1 -> {
      renderContent(p1 as UiComposer, (p2 as Number).toInt())
      Unit
    }

    else -> {
      renderContent(p1 as UiComposer, (p2 as Number).toInt())
      Unit
    }
  }
}
