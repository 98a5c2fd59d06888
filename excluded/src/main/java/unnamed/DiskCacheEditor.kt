/*
 * Holds an editor's index-1 sink and a writer over it, and aborts the edit at most once.
 */
package unnamed

import java.io.IOException

class DiskCacheEditor(
    val cache: DiskCache,
    val editor: CacheEditor,
) : Editor {
    val dataSink = editor.newSink(1)
    val writer = DiskWriter(cache, this, dataSink)

    var done = false

    override fun abort() {
        // Checked and set under the cache lock, so repeat calls return early.
        synchronized(cache) {
            if (done) return
            done = true
        }
        CloseUtils.closeQuietly(dataSink)
        try {
            editor.abort()
        } catch (ignored: IOException) {}
    }
}
