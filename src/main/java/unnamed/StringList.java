/*
 * A random-access raw List that can also return a StringList starting at an index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface StringList extends List, RandomAccess {
    StringList sliceFrom(int index);
}
