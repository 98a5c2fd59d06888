/*
 * Keeps a shared Configuration in step with the system and empties the cache when the
 * configuration changes or memory runs low. A configuration change checks each cached value before
 * removing it, while memory callbacks clear the whole map at once.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.content.res.Configuration

import java.lang.ref.WeakReference

class ConfigurationMemoryCallbacks(
    private val currentConfiguration: Configuration,
    private val cache: ConfigurationCache,
) : ComponentCallbacks2 {
    override fun onConfigurationChanged(configuration: Configuration) {
        currentConfiguration.updateFrom(configuration)
        // Every cached entry is dropped on a configuration change
        val it = cache.map.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            // Each map value must be a WeakReference, or this cast throws ClassCastException;
            // get() yields null once the referent has been collected, and that null is what
            // checkReleased then receives.
            EntryChecks.checkReleased((entry.value as WeakReference<*>).get())
            it.remove()
        }
        currentConfiguration.setTo(configuration)
    }

    override fun onLowMemory() {
        cache.map.clear()
    }

    /**
     * The level is not inspected, so every trim level clears the whole map.
     */
    override fun onTrimMemory(level: Int) {
        cache.map.clear()
    }
}
