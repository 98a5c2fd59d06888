package unnamed

import java.io.File
import java.io.FileFilter

/** Accepts the page files of an issue's hd folder: plain files that are not hidden. */
class HdFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && !file.isHidden
}
