package servers

import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * The Robolectric runner of the start and of the test classes that run with the [Servers]: it starts
 * them and sets the JVM settings before the test class builds its first Application, and stops them
 * after its last test. The servers' classes stay out of Robolectric's sandbox, so a test sees the
 * servers that run; the sandbox is one of these test classes' own (Robolectric tells sandboxes
 * apart by the classes that they leave out, not by the packages), so OkHttp picks its platform there.
 *
 * The test class takes `@ConscryptMode(ConscryptMode.Mode.OFF)`: Conscrypt keeps the first default
 * trust manager of the JVM, from before the trust store setting, while the JDK's TLS, which OkHttp
 * takes without Conscrypt, reads the trust store for each client.
 *
 * Conscrypt and Kotlin's classes are shared by all sandboxes, and both read the SDK level from the
 * class path's android.os.Build, whose initializer fails outside a sandbox (no native
 * SystemProperties there). Conscrypt tolerates that failure only when it is the first to meet it
 * (UnsatisfiedLinkError, not the NoClassDefFoundError of each later try), and it is, in a sandbox
 * with Conscrypt on. Without it, Kotlin's Random could meet it first here, and each later test
 * class with Conscrypt on would fail at its start: so Conscrypt's Platform is set up first.
 */
class ServersRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    init {
        check(testClass.getAnnotation(ConscryptMode::class.java)?.value == ConscryptMode.Mode.OFF) {
            "${testClass.name} runs with the servers: it takes @ConscryptMode(ConscryptMode.Mode.OFF)"
        }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("servers.").doNotAcquireClass(Servers::class.java.name).build()

    override fun run(notifier: RunNotifier) {
        Class.forName("org.conscrypt.Platform", true, ClassLoader.getSystemClassLoader())
        Servers.start()
        try {
            super.run(notifier)
        } finally {
            Servers.stop()
        }
    }
}
