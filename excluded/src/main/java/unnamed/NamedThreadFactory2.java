/*
 * Creates threads through the platform's default factory and names each one from a prefix and a
 * per-factory counter. Each runnable is wrapped in a DelayedIntentTask that also receives this
 * factory, so the wrapper can reach its priority and strict-mode policy.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
    /**
     * The platform default factory is captured once and shared by every instance.
     */
    public static final ThreadFactory DEFAULT_FACTORY;
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy strictModePolicy;
    /**
     * Counts the threads created by this factory, starting at 0.
     */
    public final AtomicLong threadIndex;

    static {
        final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        DEFAULT_FACTORY = defaultThreadFactory;
    }

    public NamedThreadFactory2(final String namePrefix, final int priority, final StrictMode.ThreadPolicy strictModePolicy) {
        this.threadIndex = new AtomicLong();
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.strictModePolicy = strictModePolicy;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // The thread runs the wrapper, not the raw runnable.
        final Thread newThread = NamedThreadFactory2.DEFAULT_FACTORY.newThread(new DelayedIntentTask(22, this, runnable));
        // Locale.ROOT keeps the digits the same on every device locale; with prefix "Loader" the
        // first two threads are "Loader Thread #0" and "Loader Thread #1", and getAndIncrement
        // gives concurrent calls distinct numbers.
        newThread.setName(String.format(Locale.ROOT, "%s Thread #%d", this.namePrefix, this.threadIndex.getAndIncrement()));
        return newThread;
    }
}
