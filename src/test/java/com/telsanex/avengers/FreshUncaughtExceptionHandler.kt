package com.telsanex.avengers

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts each Robolectric test with no default uncaught-exception handler, as a new process starts
 * (registered in META-INF/services). That handler is the JVM's, shared by all sandboxes: Crashlytics,
 * which the manifest's providers start (StartHost.startProviders), sets its own, which ends the JVM
 * (System.exit) on an uncaught exception when it wraps no other. Left over from an earlier test
 * class, it ended the whole run at the first later test whose job let an exception go uncaught.
 */
class FreshUncaughtExceptionHandler : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() = Thread.setDefaultUncaughtExceptionHandler(null)
}
