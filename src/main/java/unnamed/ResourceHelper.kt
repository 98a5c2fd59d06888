package unnamed

import android.content.Context

/** Built by ServiceFactory (id 85); nothing reads it yet. */
class ResourceHelper(private val context: Context)
