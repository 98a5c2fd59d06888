/*
 * Read-only list view over a CompactImmutableMap. Each get turns one key-value pair from the map's
 * flat array into an immutable Map entry.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapEntryList extends ImmutableListBase
{
    public final CompactImmutableMap map;
    
    public MapEntryList(final CompactImmutableMap map) {
        super();
        this.map = map;
    }
    
    @Override
    public final boolean isPartialView() {
        throw null;
    }
    
    @Override
    public final Object get(int index) {
        final CompactImmutableMap map = this.map;
        // The index is checked against entryCount rather than the array length, because the array
        // holds two slots per entry.
        AdsDebugFlags.checkElementIndex(index, map.entryCount);
        // Keys and values are stored alternately in one array
        index *= 2;
        // Entry i uses slots 2i and 2i+1: for index 3, the key is at 6 and the value at 7.
        final Object[] keysAndValues = map.keysAndValues;
        final Object key = keysAndValues[index];
        // getClass() throws NullPointerException on a null key or value instead of building an
        // entry that holds null.
        key.getClass();
        final Object value = keysAndValues[index + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
    
    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
