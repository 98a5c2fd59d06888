/*
 * Handle around a DelegateSource built from the given options and flag, with its own lock object
 * and listener list. getMetadata reads the delegate's metadata on each call, and refCount and
 * enabled start at 0 and false.
 */
package unnamed;

import java.util.ArrayList;

public final class TrackedSource implements Handle {
    public final Object lock;

    public final ArrayList listeners;

    public final DelegateSource delegate;

    public int refCount;

    public boolean enabled;

    public TrackedSource(SourceOptions options, boolean flag) {
        DelegateSource container = new DelegateSource(options, flag);
        this.delegate = container;
        this.listeners = new ArrayList();
        this.lock = new Object();
    }

    @Override
    public final Object getLock() {
        return this.lock;
    }

    @Override
    public final SourceMetadata getMetadata() {
        return this.delegate.metadata;
    }
}
