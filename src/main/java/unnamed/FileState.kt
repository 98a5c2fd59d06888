package unnamed

import java.io.File

/** Where a page stands in the file cache: [FileFound] when its file is stored, else this with no file. */
open class FileState(val file: File?)
