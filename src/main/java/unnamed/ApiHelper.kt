package unnamed

import android.content.Context

/** The app's build environment (AppComponent's readerProvider, id 3), built from the application context. */
class ApiHelper(@JvmField val context: Context) : BuildEnvironment()
