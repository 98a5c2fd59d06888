/*
 * Default paragraph alignment and text direction for Android layouts: normal alignment, and
 * first-strong detection that falls back to left-to-right.
 */
package unnamed

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

@JvmField
val DefaultAlignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

val DefaultTextDirectionHeuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
