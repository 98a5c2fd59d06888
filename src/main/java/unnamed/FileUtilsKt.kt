package unnamed

import java.io.File

/**
 * Deletes this file with all its children.
 *
 * @return `true` if the [File] is successfully deleted or no longer exists.
 */
fun File.deleteRecursively(): Boolean = walkBottomUp()
    .fold(true) { res, it -> (it.delete() || !it.exists()) && res }

/**
 * Returns file extension or empty string if file doesn't have one.
 */
val File.extension: String
    get() = this.name.substringAfterLast('.', "")

/**
 * Resolves a relative path against the file's path.
 */
fun File.resolveRelative(relative: String): File {
    val relativeFile = File(relative)
    val relativePath = relativeFile.path
    val separatorChar = File.separatorChar

    // a rooted `relativeFile` is returned as it is
    val first = relativePath.indexOf(separatorChar, startIndex = 0, ignoreCase = false)
    // Rooted means a leading separator, a drive prefix before the first separator such as C:\, or
    // a bare drive such as C: with no separator.
    val hasRoot = first == 0
        || first > 0 && relativePath[first - 1] == ':'
        || first == -1 && relativePath.endsWith(':')

    if (hasRoot) return relativeFile

    val thisPath = this.toString()
    // An empty base yields the relative path unchanged, and a trailing separator is not doubled.
    return if (thisPath.isEmpty() || thisPath.endsWith(separatorChar)) {
        // no separator needed in between
        File(thisPath + relativeFile)
    } else {
        // For example, /a joined with b/c gives /a/b/c.
        File(thisPath + separatorChar + relativeFile)
    }
}
