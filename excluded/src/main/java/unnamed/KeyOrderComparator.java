/*
 * Sorts OrderedItem objects by looking up each item's key in the KeyIndex held by a shared
 * KeyOrderHolder. The two looked-up Integer positions are compared with a compare that accepts
 * null.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders items by the index their key has in the holder's key index; direction 0 sorts ascending,
 * any other value descending.
 */
public final class KeyOrderComparator implements Comparator {
  public final int direction;
  public final KeyOrderHolder keyExtractor;

  public KeyOrderComparator(KeyOrderHolder keyExtractor, int direction) {
    this.direction = direction;
    this.keyExtractor = keyExtractor;
  }

  @Override
  public final int compare(Object o, Object o1) {
    int direction = this.direction;
    KeyOrderHolder keyExtractor = this.keyExtractor;
    // Descending order comes from swapping which argument is looked up first, so the result is
    // never negated.
    switch (direction) {
      case 0:
        {
          OrderedItem item = (OrderedItem) o;
          // keyIndex is read from the holder on every call, so replacing it during a sort changes
          // the order used partway through.
          Integer index = ((KeyIndex) keyExtractor.keyIndex).indexOf(item.key);
          OrderedItem other = (OrderedItem) o1;
          return ComparisonUtils.compareNullable(index, ((KeyIndex) keyExtractor.keyIndex).indexOf(other.key));
        }
      default:
        {
          OrderedItem item = (OrderedItem) o1;
          Integer index = ((KeyIndex) keyExtractor.keyIndex).indexOf(item.key);
          OrderedItem other = (OrderedItem) o;
          return ComparisonUtils.compareNullable(index, ((KeyIndex) keyExtractor.keyIndex).indexOf(other.key));
        }
    }
  }
}
