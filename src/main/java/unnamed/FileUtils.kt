/*
 * Reads and writes whole files as UTF-8 text through static helpers. use closes each stream even
 * when reading or writing throws an IOException.
 */
package unnamed

import java.io.File
import java.io.IOException

open class FileUtils() {

    constructor(flags: Int) : this()

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readText(file: File): String {
            return file.inputStream().reader(Charsets.UTF_8).use {
                it.readText()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeText(file: File, text: String) {
            val bytes = text.toByteArray(Charsets.UTF_8)
            // outputStream truncates the file, so existing contents are replaced rather than
            // appended.
            return file.outputStream().use {
                it.write(bytes)
            }
        }
    }
}
