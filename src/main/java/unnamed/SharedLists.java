/*
 * Exposes one shared instance holding two lists, ArrayLists without synchronization.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedLists {
    public static final SharedLists INSTANCE = new SharedLists();

    public final ArrayList entries = new ArrayList();
    public final ArrayList pending = new ArrayList();
}
