package unnamed

import kotlin.coroutines.CoroutineContext.Element as ContextElement2
import kotlin.jvm.internal.Lambda
object JoinWithComma : Lambda<String>(2), (String, ContextElement2) -> String {

    /**
     * An empty accumulator yields the element alone, so no leading separator appears.
     */
    override fun invoke(acc: String, element: ContextElement2): String {
        return if (acc.isEmpty()) {
            "$element"
        } else {
            "$acc, $element"
        }
    }
}
