/*
 * Exposes one eagerly created shared instance of this cache through INSTANCE, built when the class
 * is first initialized.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteCache extends CacheBase {
    public static final ReadWriteCache INSTANCE;

    static {
        ReadWriteCache cacheObject = new ReadWriteCache();
        INSTANCE = cacheObject;
        new ReentrantReadWriteLock();
        new WeakHashMap();
    }
}
