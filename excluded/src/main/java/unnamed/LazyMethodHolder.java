/*
 * Describes a method by name, signature and parameter types, and starts resolving it on the
 * resolver's executor as soon as the holder is constructed.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class LazyMethodHolder {
    public final MethodResolver owner;
    public final String name;
    public final String signature;
    public final Class[] parameterTypes;
    /**
     * volatile, so a Method written by another thread is visible to readers; the latch starts at
     * one, so a waiter blocks until a single countDown.
     */
    public volatile Method method = null;
    public final CountDownLatch latch = new CountDownLatch(1);

    public LazyMethodHolder(MethodResolver resolver, String name, String signature, Class... parameterTypes) {
        this.owner = resolver;
        this.name = name;
        this.signature = signature;
        this.parameterTypes = parameterTypes;
        // Submitted last, after every field is assigned, so the task sees all of them.
        resolver.executor.submit(new ResolverTask(3, this));
    }
}
