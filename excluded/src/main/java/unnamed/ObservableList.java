/*
 * A random-access observable list whose subclasses can be switched on or off.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ObservableList extends ListBase implements RandomAccess, Observable {

    public abstract void setEnabled(boolean enabled);
}
