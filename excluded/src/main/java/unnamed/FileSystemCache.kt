/*
 * Holds data either as a buffered source or as a temporary file. materialize copies the source
 * once into a temp file in the directory given by directoryProvider, then drops both source and
 * provider. source() lazily reopens that file when no source is held. Every method that touches
 * state is synchronized; once close has run, later calls fail with IllegalStateException.
 */
package unnamed

import java.io.File
import okio.FileSystem

class FileSystemCache(
    private var source: BufferedSource?,
    private var directoryProvider: (() -> File)?,
    private val metadata: SourceMetadata,
) : CacheBase() {
    private var file: Path? = null
    private var closed = false

    @Synchronized override fun materialize(): Path {
        checkNotClosed()

        val cached = file
        if (cached != null) return cached

        // After the first successful call the provider is null, but the cached file is returned
        // above, so this assertion is only reached before materializing.
        val directoryProvider = directoryProvider!!

        val directory = directoryProvider()
        check(directory.isDirectory) { "cacheDirectory must be a directory." }

        val file = File.createTempFile("tmp", null, directory).toOkioPath()
        FileSystem.SYSTEM.sink(file).buffer().use { sink ->
            sink.writeAll(source!!)
        }
        // writeAll has consumed the source, so it is cleared; a later source() call reads back
        // from the file instead.
        source = null
        this.file = file
        this.directoryProvider = null
        return file
    }

    @Synchronized override fun getFile(): Path? {
        checkNotClosed()
        return file
    }

    override fun getMetadata(): SourceMetadata = metadata

    @Synchronized override fun source(): BufferedSource {
        checkNotClosed()

        val source = source
        if (source != null) return source

        val result = FileSystem.SYSTEM.source(file!!).buffer()
        this.source = result

        return result
    }

    @Synchronized override fun close() {
        closed = true
        source?.closeQuietly()
        file?.let { FileSystem.SYSTEM.delete(it) }
    }

    private fun checkNotClosed() = check(!closed) { "closed" }
}
