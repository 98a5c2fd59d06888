/*
 * A mutable CreationExtras seeded with a copy of another extras' entries, then read and written by
 * key.
 */
package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasBag(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    fun getExtra(key: CreationExtras.Key<*>): Any? = map[key]
    fun putExtra(key: CreationExtras.Key<*>, value: Any?) {
        map[key] = value
    }

    init {
        map.putAll(initialExtras.map)
    }
}
