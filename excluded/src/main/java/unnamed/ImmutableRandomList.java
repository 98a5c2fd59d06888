/*
 * Abstract list base marked RandomAccess, constructed by passing false to BaseList.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomList extends BaseList implements RandomAccess, ListContract {
   protected ImmutableRandomList() {
      super(false);
   }
}
