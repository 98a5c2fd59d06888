/*
 * A coroutine context element serving as its own key, holding no data.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object IdentityContextElement : CoroutineContext.Element, CoroutineContext.Key<IdentityContextElement> {
  override val key: CoroutineContext.Key<IdentityContextElement>
    get() = this
}
