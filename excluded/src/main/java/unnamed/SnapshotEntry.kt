/*
 * Snapshot of cache sources kept under one key and timestamp. It is backed either by an array or
 * by a list. Each public constructor fixes sourceKind: 0 for the DiskCache array form and 1 for
 * the LruDiskCache list form. getSource and close branch on that tag to cast sources back to the
 * right container. The lengths argument is accepted and not stored.
 */
package unnamed

import java.io.Closeable

/**
 * sourceKind has to match the real type of sources, because each branch casts without checking.
 */
class SnapshotEntry private constructor(
    val sourceKind: Int,
    val owner: Any,
    val key: String,
    val timestamp: Long,
    val sources: Any,
) : Closeable {
    constructor(
        cache: DiskCache,
        key: String,
        timestamp: Long,
        sources: Array<CacheSource>,
        lengths: LongArray,
    ) : this(0, cache, key, timestamp, sources)

    constructor(
        cache: LruDiskCache,
        key: String,
        timestamp: Long,
        sources: ArrayList<CacheSource>,
        lengths: LongArray,
    ) : this(1, cache, key, timestamp, sources)

    /**
     * An index outside the container throws the usual array or list bounds exception.
     */
    fun getSource(i: Int): CacheSource =
        when (sourceKind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val sourceArray = sources as Array<CacheSource>
                sourceArray[i]
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = sources as List<CacheSource>
                list[i]
            }
        }

    /**
     * Every source gets a chance to close: in the array form, a failure on one is swallowed so the
     * loop goes on to the rest.
     */
    override fun close() {
        when (sourceKind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val sink = sources as Array<CacheSource>
                val length = sink.size
                for (i in 0 until length) {
                    val closeable = sink[i]
                    // Array slots may be null and are skipped.
                    if (closeable != null) {
                        try {
                            closeable.close()
                        } catch (e: Exception) {
                            // Closing failures are ignored
                        }
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                for (source in sources as List<CacheSource>) {
                    // The list form closes each source through closeQuietly.
                    IoUtils.closeQuietly(source)
                }
            }
        }
    }
}
