package unnamed

import android.content.Context

/** The context that ServiceFactory hands to ThemeHelper and TrackerFactory (id 74). */
class DataContext(private val context: Context)
