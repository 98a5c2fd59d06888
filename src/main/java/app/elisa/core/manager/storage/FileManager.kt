/*
 * Logs every file under the app's files folder, at any depth, with its size in bytes, or deletes
 * its entries.
 */
package app.elisa.core.manager.storage

import android.content.Context
import android.util.Log

/**
 * The app's downloaded files, under its files folder.
 */
object FileManager {

    private const val TAG = "TAG-FileManager"

    @JvmStatic
    fun listFiles(context: Context) {
        context.filesDir.walkTopDown().filter { it.isFile }.forEach { Log.d(TAG, "${it.path} ${it.length()}") }
    }

    @JvmStatic
    fun clearFiles(context: Context) {
        // Each entry goes with its contents, but the folder itself stays; a null listing deletes
        // nothing.
        context.filesDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
