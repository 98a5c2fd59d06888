/*
 * Lookup in get picks a path by entry count and table width. A single entry is compared directly.
 * With no table, every key misses. Otherwise get probes the byte, short or int table linearly from
 * the smeared hash, stopping at an empty slot or a matching key. A null key always returns null,
 * and size only reports the stored count.
 */
package unnamed;

/**
 * Immutable map whose keys and values alternate in a flat array, looked up through an
 * open-addressing hash table.
 */
public final class ImmutableHashMap extends ImmutableMapBase {
  /**
   * Shared empty instance: with a count of 0 and no table, get returns null for every key.
   */
  public static final ImmutableHashMap EMPTY =
      new ImmutableHashMap(0, null, new Object[0]);

  // Each slot of the hash table (byte[], short[] or int[]) holds the index of a key in
  // alternatingElements, whose value sits at index ^ 1; a slot of all ones is empty.
  public final transient Object hashTable;
  public final transient Object[] alternatingElements;
  /**
   * When this is 1, get skips the table and compares against the first key only.
   */
  public final transient int entryCount;

  public ImmutableHashMap(int entryCount, Object hashTable, Object[] alternatingElements) {
    this.hashTable = hashTable;
    this.alternatingElements = alternatingElements;
    this.entryCount = entryCount;
  }

  @Override
  public final Object get(Object key) {
    final Object result;
    final Object[] kvs = alternatingElements;

    if (key == null) {
      result = null;
    } else if (entryCount == 1) {
      if (kvs[0].equals(key)) {
        result = kvs[1];
      } else {
        result = null;
      }
    } else if (hashTable == null) {
      result = null;
    } else if (hashTable instanceof byte[]) {
      final byte[] hashInts = (byte[]) hashTable;
      // The mask wraps the probe only if the table length is a power of two; e.g. with 8 slots the
      // mask is 7, so a probe past slot 7 continues at slot 0.
      final int mask = hashInts.length - 1;
      int hash = HashUtils.smear(key.hashCode());

      // The loop ends only on an empty slot or a matching key, so each table must keep at least
      // one empty slot.
      for (; ; hash++) {
        hash &= mask;
        // The mask reads the byte as unsigned, so key indices 0 to 254 fit and 0xFF marks an empty
        // slot.
        final int keyIndex = hashInts[hash] & 0xFF;
        if (keyIndex == 0xFF) {
          result = null;
          break;
        } else if (key.equals(kvs[keyIndex])) {
          // E.g. a key stored at index 6 has its value at index 7.
          result = kvs[keyIndex ^ 1];
          break;
        }
      }
    } else if (hashTable instanceof short[]) {
      final short[] hashInts = (short[]) hashTable;
      final int mask = hashInts.length - 1;
      int hash = HashUtils.smear(key.hashCode());

      for (; ; hash++) {
        hash &= mask;
        final int keyIndex = hashInts[hash] & 0xFFFF;
        if (keyIndex == 0xFFFF) {
          result = null;
          break;
        } else if (key.equals(kvs[keyIndex])) {
          result = kvs[keyIndex ^ 1];
          break;
        }
      }
    } else {
      final int[] hashInts = (int[]) hashTable;
      final int mask = hashInts.length - 1;
      int hash = HashUtils.smear(key.hashCode());

      for (; ; hash++) {
        hash &= mask;
        final int keyIndex = hashInts[hash];
        if (keyIndex == -1) {
          result = null;
          break;
        } else if (key.equals(kvs[keyIndex])) {
          result = kvs[keyIndex ^ 1];
          break;
        }
      }
    }

    if (result == null) {
      return null;
    } else {
      return result;
    }
  }

  @Override
  public final int size() {
    return entryCount;
  }
}
