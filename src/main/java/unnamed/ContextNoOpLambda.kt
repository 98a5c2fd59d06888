/*
 * Ignores the given Context and always returns an empty list.
 */
package unnamed

import android.content.Context

internal object ContextNoOpLambda: Function1<Context, List<Any>> {
    override fun invoke(context: Context): List<Any> = emptyList()
}
