/*
 * Fold step that lists coroutine context elements separated by commas. The first element, met with
 * an empty accumulator, gets no leading comma.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
object JoinWithComma : Lambda<String>(2), (String, CoroutineContext.Element) -> String {

    override fun invoke(acc: String, element: CoroutineContext.Element): String {
        return if (acc.isEmpty()) {
            "$element"
        } else {
            "$acc, $element"
        }
    }
}
