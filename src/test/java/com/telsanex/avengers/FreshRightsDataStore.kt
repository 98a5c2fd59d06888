package com.telsanex.avengers

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts each Robolectric test with no rights DataStore built yet, as a new process starts
 * (registered in META-INF/services). DataStore's `by dataStore` delegate keeps one store per
 * process, built on the first Application that reads it; the tests build an Application each, and a
 * store left over from an earlier test sometimes never answered a later test's read, so the rights
 * that the store server sent were never stored (MagFragmentTest's download test, in a whole run).
 */
class FreshRightsDataStore : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        val prefs = Class.forName("unnamed.SubWarningPrefsKt", true, Thread.currentThread().contextClassLoader)
        val delegate = prefs.getDeclaredField("rightsDataStore\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }
}
