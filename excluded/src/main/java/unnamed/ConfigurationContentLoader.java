/*
 * Loads flag key/value pairs from a content provider URI and keeps one loader per URI in a static
 * map. getInstance builds and registers a loader the first time a URI is asked for. getFlagMap
 * loads the whole map and caches it after a successful load, and getFlag reads one string from
 * that map. resetAll unregisters every loader's observer and empties the map, so the next
 * getInstance builds fresh loaders.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ConfigurationContentLoader implements FlagLoader {
    public static final HashArrayMap instances = new HashArrayMap();
    public static final String[] COLUMNS = {"key", "value"};
    /**
     * Volatile so that the unlocked first read in getFlagMap sees a map published by another
     * thread; null means not loaded yet or the last load failed.
     */
    public volatile Map flagCache;
    public final FlagContentObserver observer = new FlagContentObserver(this);
    public final ContentResolver resolver;
    public final Runnable onChange;
    public final Uri uri;
    /**
     * Guards the load in getFlagMap so that concurrent first callers do not each query the
     * provider.
     */
    public final Object cacheLock = new Object();
    public final ArrayList observers = new ArrayList();

    public ConfigurationContentLoader(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        // The getClass calls reject a null resolver or URI with NullPointerException before
        // anything is stored or registered.
        contentResolver.getClass();
        uri.getClass();
        this.resolver = contentResolver;
        this.uri = uri;
        this.onChange = runnable;
        // Registration happens in the constructor with notifyForDescendants false, so only this
        // exact URI is observed; a SecurityException thrown here reaches getInstance.
        contentResolver.registerContentObserver(uri, false, this.observer);
    }

    public static ConfigurationContentLoader getInstance(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        ConfigurationContentLoader loader;
        // The class lock makes lookup-then-create atomic, so callers for the same URI share one
        // loader, and the runnable of a later caller is ignored.
        synchronized (ConfigurationContentLoader.class) {
            SimpleHashArrayMap map = instances;
            loader = (ConfigurationContentLoader) map.getOrDefault(uri, null);
            if (loader == null) {
                // If registration throws SecurityException, nothing is stored and null is
                // returned, so a later call tries again.
                try {
                    loader = new ConfigurationContentLoader(contentResolver, uri, runnable);
                    map.put(uri, loader);
                } catch (SecurityException e) {
                }
            }
        }
        return loader;
    }

    /**
     * Holds the class lock so that no getInstance can run while observers are unregistered and the
     * map is cleared.
     */
    public static synchronized void resetAll() {
        synchronized (ConfigurationContentLoader.class) {
            HashArrayMap map = instances;
            for (ConfigurationContentLoader loader : (Iterable<ConfigurationContentLoader>) (MapValuesCollection) map.values()) {
                loader.resolver.unregisterContentObserver(loader.observer);
            }
            map.clear();
        }
    }

    public final Map getFlagMap() {
        Map map = this.flagCache;
        // Double-checked locking: the fast path returns a cached map without locking, and the
        // second read under the lock stops two threads from both loading.
        if (map == null) {
            Object obj = this.cacheLock;
            synchronized (obj) {
                map = this.flagCache;
                if (map == null) {
                    // Disk reads are allowed for the provider query even under a strict thread
                    // policy; the previous policy is put back in the finally block.
                    StrictMode.ThreadPolicy threadStrictModePolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        ViewHolder2 loader = new ViewHolder2(21, this);
                        Object loaded;
                        try {
                            loaded = loader.provide();
                        } catch (SecurityException e) {
                            // Retry under this process's own identity.
                            long jClearCallingIdentity = Binder.clearCallingIdentity();
                            try {
                                loaded = loader.provide();
                            } finally {
                                Binder.restoreCallingIdentity(jClearCallingIdentity);
                            }
                        }
                        map = (Map) loaded;
                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        // A failed load is logged and leaves the cache null, so the next call
                        // tries the provider again while callers get an empty map.
                        Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(threadStrictModePolicyAllowThreadDiskReads);
                    }
                    this.flagCache = map;
                }
            }
        }
        // Never returns null; a missing map becomes the immutable empty map.
        return map != null ? map : Collections.emptyMap();
    }

    @Override
    public final Object getFlag(String str) {
        // Absent keys give null; a non-String value in the map throws ClassCastException.
        return (String) getFlagMap().get(str);
    }
}
