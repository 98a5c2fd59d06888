package unnamed

import android.content.Context
import java.io.File

/**
 * Ids 0 and 1 of [CacheSupplier], moved out of it line for line: they ask the missing FileLocator
 * for the storage directory, and no file builds a CacheSupplier with either id (AppComponent builds
 * id 2, UserListFragment id 7). Out of the build.
 */
internal fun cacheSupplierStorageDir(context: Context, id: Int): Any? {
        when (id) {
            0 -> {
                // Ids 0 and 1 both resolve to the same storage directory, whichever branch of the
                // inner when runs.
                val file: File = when (id) {
                    0 -> FileLocator.storageDir(context)
                    else -> FileLocator.storageDir(context)
                }
                return file
            }
            1 -> {
                val file: File = when (id) {
                    0 -> FileLocator.storageDir(context)
                    else -> FileLocator.storageDir(context)
                }
                return file
            }
        }
        return null
}
