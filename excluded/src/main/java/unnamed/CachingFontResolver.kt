/*
 * Resolves typeface requests through a shared cache guarded by the cache's lock, loading missing
 * or invalid entries outside the lock and storing only valid results.
 */
package unnamed

class CachingFontResolver(
  val platformFontLoader: FontLoader,
  platformResolveInterceptor: DefaultResolveInterceptor
) : FontFamilyResolver {
  val platformResolveInterceptor: ResolveInterceptor = platformResolveInterceptor
  val typefaceRequestCache: TaggedHolder = FontCaches.typefaceRequestCache
  val fontListAdapter: FontListAdapter = FontListAdapter(FontCaches.asyncTypefaceCache)
  val platformFamilyAdapter: PlatformFamilyAdapter = PlatformFamilyAdapter(6)

  val typefaceLoadCallback: TypefaceLambda = TypefaceLambda(29, this)

  fun resolve(typefaceRequest: FontRequest): ValueHolder {
    val cache = typefaceRequestCache
    val resolveTypeface = SwitchingCallback(12, this, typefaceRequest)
    synchronized(cache.lock) {
      val cached = cache.results.get(typefaceRequest) as ValueHolder?
      if (cached != null) {
        if (cached.isValid) {
          return cached
        }
        // Invalid entries are dropped so the request is loaded again.
        cache.results.remove(typefaceRequest)
      }
    }
    // Any loader exception is rethrown as IllegalStateException with the cause kept.
    val holder = try {
      resolveTypeface.invoke(SwitchingCallback(13, cache, typefaceRequest)) as ValueHolder
    } catch (e: Exception) {
      throw IllegalStateException("Could not load font", e)
    }
    synchronized(cache.lock) {
      // If another thread stored a result meanwhile, that entry is kept, but this caller still
      // returns its own holder.
      if (cache.results.get(typefaceRequest) == null && holder.isValid) {
        cache.results.put(typefaceRequest, holder)
      }
    }
    return holder
  }
}
