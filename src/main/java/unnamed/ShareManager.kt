package unnamed

import android.content.Context

/** Built by ServiceFactory (id 91); nothing reads it yet. */
class ShareManager(
    private val context: Context,
    private val dispatchers: AppDispatchers,
    private val brandSetup: BrandSetup,
)
