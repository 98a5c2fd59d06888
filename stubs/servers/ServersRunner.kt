package servers

import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * The Robolectric runner of the start and of the tests that run with the [Servers]: it starts them
 * and sets the JVM settings before the test class builds its first Application, and stops them
 * after its last test. The servers' classes stay out of Robolectric's sandbox, so a test sees the
 * servers that run.
 */
class ServersRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("servers.").build()

    override fun run(notifier: RunNotifier) {
        Servers.start()
        try {
            super.run(notifier)
        } finally {
            Servers.stop()
        }
    }
}
