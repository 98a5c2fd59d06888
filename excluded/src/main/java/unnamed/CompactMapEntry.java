/*
 * Map.Entry view of one key in a CompactMap. The key is fixed at creation, and a slot index into
 * keyArray and valueArray is cached. When the map has a delegate Map, reads and writes go to it by
 * key. Otherwise refreshIndex checks the cached slot before each array access, because entries may
 * have moved since creation.
 */
package unnamed;

import java.util.Map;

public final class CompactMapEntry extends MapEntryBase {
    /**
     * Cached slot of key; -1 means the key is absent.
     */
    public int index;
    public final Object key;
    public final CompactMap map;

    public CompactMapEntry(CompactMap compactHashMap, int index){
        this.map = compactHashMap;
        Object[] keys = compactHashMap.keyArray;
        // Throws NullPointerException if the map has no key array yet.
        keys.getClass();
        this.key = keys[index];
        this.index = index;
    }

    // Looks the key up again when the cached slot no longer holds it.
    public final void refreshIndex(){
        int current = this.index;
        Object key = this.key;
        CompactMap owner = this.map;
        // A cached -1, or a slot past the current size, cannot be trusted; e.g. index 4 after the
        // map shrank to 3 entries forces a lookup by key.
        if(current == -1 || current >= owner.size()) {
            Object marker = CompactMap.EMPTY_MARKER;
            this.index = owner.indexOf(key);
            return;
        }
        Object[] keys = this.map.keyArray;
        keys.getClass();
        // The slot is in range but now holds another key, so the key is searched for again.
        if(!CrashReportParser.areEqual(key, keys[this.index])){
            Object marker = CompactMap.EMPTY_MARKER;
            this.index = owner.indexOf(key);
        }
        
    }

    @Override
    public final Object getKey(){
        return this.key;
    }

    @Override
    public final Object getValue(){
        CompactMap reference = this.map;
        Map delegate = reference.delegateOrNull();
        if(delegate != null){
            return delegate.get(this.key);
        }
        this.refreshIndex();
        Object value = null;
        if(this.index != -1){
            Object[] values = reference.valueArray;
            values.getClass();
            value = values[this.index];
        }
        return value;
    }

    @Override  public final Object setValue(Object value) {
        CompactMap reference = this.map;
        Map delegate = reference.delegateOrNull();
        Object key = this.key;
        if(delegate != null){
            return delegate.put(key, value);
        }else{
            this.refreshIndex();
            int current = this.index;
            // The key is no longer in the map, so it is inserted again and null is returned as the
            // previous value.
            if(current == -1){
                reference.put(key, value);
                return null;
            }
            else{
                Object[] values = reference.valueArray;
                values.getClass();
                // The old value is read before the slot is overwritten, so it can be returned.
                Object ret = values[current];
                int slot = this.index;
                values = reference.valueArray;
                values.getClass();
                values[slot] = value;
                return ret;
            }

        }
    }
}
