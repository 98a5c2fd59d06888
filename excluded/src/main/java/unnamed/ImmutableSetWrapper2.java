/*
 * Wraps a given set, adding nothing beyond the SetWrapper constructor.
 */
package unnamed;

import java.util.Set;

public final class ImmutableSetWrapper2 extends SetWrapper {
    public ImmutableSetWrapper2(Set set) {
        super(set);
    }
}
