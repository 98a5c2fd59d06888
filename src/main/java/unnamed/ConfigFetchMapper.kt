package unnamed

import java.util.concurrent.Executor

/**
 * Runs the continuations of the config tasks directly on the thread that completes the task.
 */
class ConfigFetchMapper private constructor() : Executor {

    override fun execute(command: Runnable) {
        command.run()
    }

    companion object {
        @JvmField
        val INSTANCE = ConfigFetchMapper()
    }
}
