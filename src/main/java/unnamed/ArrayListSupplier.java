/*
 * Factory whose create returns a new, empty ArrayList with initial capacity two on each call.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements Serializable, ObjectFactory {
    @Override
    public final Object create() {
        return new ArrayList(2);
    }
}
