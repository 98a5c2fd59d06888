/*
 * Listener set built over the given set; its reset passes ListenerActions.RESET to the inherited
 * dispatch.
 */
package unnamed;

import java.util.Set;

public final class CollectionHolder extends ListenerSet implements Resettable {
    public CollectionHolder(Set set) {
        super(set);
    }

    @Override
    public final void reset() {
        dispatch(ListenerActions.RESET);
    }
}
