package unnamed

import java.io.File

/** A page whose file is in the cache. */
class FileFound(file: File) : FileState(file)
