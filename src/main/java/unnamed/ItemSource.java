/*
 * Contract for a source that exposes its items as a Set.
 */
package unnamed;

import java.util.Set;

public interface ItemSource {
    Set getItems();
}
