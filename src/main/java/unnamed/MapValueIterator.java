/*
 * Turns an iterator over Map entries into one over their values by calling getValue on each entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends MappingIterator {
    public MapValueIterator(Iterator iter){
        super(iter);
    }
    @Override
    public final Object mapValue(Object object){
        return ((Map.Entry)object).getValue();
    }
}
