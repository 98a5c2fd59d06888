/*
 * Holds a fixed table mapping numeric log source ids to their names. The table is built once in
 * the static initializer and exposed read-only, and getLogSourceName reports a constant key.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LogSourceRegistry extends CounterBase {

    public static final Map logSourceNames;
    public static LogSourceRegistry instance;

    static 
    {
        LogSourceMap map = new LogSourceMap();
        map.put(461L, "FIREPERF_AUTOPUSH");
        map.put(462L, "FIREPERF");
        map.put(675L, "FIREPERF_INTERNAL_LOW");
        map.put(676L, "FIREPERF_INTERNAL_HIGH");
        logSourceNames = Collections.unmodifiableMap(map);
    }
    
    @Override
    public final String getLogSourceName()
    {
        return "com.google.firebase.perf.LogSourceName";
    }
}
