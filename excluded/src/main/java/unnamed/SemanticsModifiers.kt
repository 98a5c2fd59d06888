/*
 * Exposes a shared zero-initialized AtomicInteger, plus an extension that combines a
 * CombinedContext with an AppendedSemanticsElement holding the given flag and lambda.
 */
package unnamed

import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import java.util.concurrent.atomic.AtomicInteger

@JvmField
val id1 = AtomicInteger(0)

/**
 * Appends the given semantics [properties] to this modifier chain.
 */
fun CombinedContext.semantics(
    mergeDescendants: Boolean,
    properties: SemanticsPropertyReceiver.() -> Unit
): CombinedContext = this.combine(AppendedSemanticsElement(mergeDescendants, properties))
