package unnamed

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** One set of remote config values (the defaults or the activated ones), kept in memory. */
class ConfigCache {
    @Volatile
    var container: ConfigContainer? = null
        private set

    fun put(container: ConfigContainer): Task<ConfigContainer> {
        this.container = container
        return Tasks.forResult(container)
    }
}
