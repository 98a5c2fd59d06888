/*
 * Holds the state of one disk cache entry. For each of the cache's valueCount slots it derives a
 * committed file and a temporary file in the cache directory, and it keeps a length per slot. The
 * snapshot getter must run while the cache's lock is held. It opens a source on every committed
 * file and packages them with a copy of the lengths and the current sequence number. If a
 * committed file is missing, it closes the sources already opened, removes the entry from the
 * cache and returns null.
 */
package unnamed

import okio.Source
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class DiskCacheEntry(
    val cache: DiskCache,
    val key: String
) {
    val lengths: LongArray
    val cleanFiles: Array<File>
    val dirtyFiles: Array<File>

    var readable = false

    var currentEditor: CacheEditor? = null
    var sequenceNumber: Long = 0

    init {
        this.lengths = LongArray(cache.valueCount)
        val cleanList: MutableList<File> = ArrayList<File>()
        val dirtyList: MutableList<File> = ArrayList<File>()

        // File names are the key, a dot and the slot index, with ".tmp" added for the temporary
        // file. For example, key "abc" and slot 1 give "abc.1" and "abc.1.tmp". truncateTo is the
        // length just after the dot, so each pass resets the builder to "abc.".
        val fileBuilder = StringBuilder(key)
        fileBuilder.append('.')
        val truncateTo = fileBuilder.length

        for (i in 0..<cache.valueCount) {
            fileBuilder.append(i)
            cleanList.add(File(cache.directory, fileBuilder.toString()))
            fileBuilder.append(".tmp")
            dirtyList.add(File(cache.directory, fileBuilder.toString()))
            fileBuilder.setLength(truncateTo)
        }

        this.cleanFiles = cleanList.toTypedArray<File>()
        this.dirtyFiles = dirtyList.toTypedArray<File>()
    }

    val snapshot: SnapshotEntry?
        get() {
            if (!Thread.holdsLock(cache)) {
                throw AssertionError()
            } else {
                val cache = cache

                val n = cache.valueCount

                val sources = arrayOfNulls<Source>(cache.valueCount)

                // The lengths are cloned so the snapshot keeps the values seen now, even if this
                // entry's array changes later.
                val lengths = lengths.clone()
                try {
                    for (i in 0..<n) {
                        val fs = cache.fileSystem
                        val clean = cleanFiles[i]
                        val separator = PathConstants.separator
                        sources[i] = fs.source(PathConverter.toPath(clean))
                    }

                    return SnapshotEntry(cache, key, sequenceNumber, sources, lengths)
                } catch (e: FileNotFoundException) {
                    // Sources are filled in index order, so the first null marks where opening
                    // stopped, and only the sources before it are closed.
                    var i = 0
                    while (i < n) {
                        val closeable: Closeable
                        closeable = sources[i] ?: break
                        try {
                            closeable.close()
                        } catch (closeError: Exception) {
                        }
                        ++i
                    }
                } // ignore any failures closing the streams
                try {
                    cache.removeEntry(this)
                } catch (e: IOException) {
                }

                return null
            }
        }
}
