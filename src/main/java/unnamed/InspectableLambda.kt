/*
 * Single-argument function that never returns: a non-null argument throws ClassCastException and a
 * null one throws NullPointerException.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.interaction.InteractionSource

class InspectableLambda(
    shouldAutoInvalidate: Boolean,
    interactionSource: InteractionSource
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @JvmField
    var value: Any? = null

    override fun invoke(name: Any?): Any? {
        CursorColumnReader.throwCastIfNotNull(name)
        throw NullPointerException()
    }
}
