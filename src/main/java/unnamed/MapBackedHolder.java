/*
 * Base ad event listener keeping a read-only view of the given map; later changes to that map
 * still show through.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapBackedHolder implements AdEventListener {
    public final Map entries;

    public MapBackedHolder(LinkedHashMap map) {
        this.entries = Collections.unmodifiableMap(map);
    }
}
