/*
 * A suspend function object whose invoke builds a ShowcaseSource from 5 and the repository and
 * hands it to r45.k0, then calls b with a ShowcaseLoader made from the other six fields.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope as em1

internal class ShowcaseLoadContinuation(
  private val repository: Repository,
  private val items: List<*>,
  private val transform: Function3<*, *, *, *>,
  private val query: String,
  private val filter: MutableBooleanState,
  private val cache: HashMap<*, *>,
  private val timeout: Long
) : suspend (em1) -> Unit {

  override suspend fun invoke(scope: em1) {
    r45.k0(ShowcaseSource(5, repository)).b(ShowcaseLoader(
        items,
        transform,
        query,
        filter,
        cache,
        timeout
    ))
  }
}
