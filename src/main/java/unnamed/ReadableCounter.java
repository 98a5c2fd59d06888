/*
 * Declares read access to a counter with a capacity, plus a full check, a remaining amount and a
 * reset.
 */
package unnamed;

public interface ReadableCounter {
    int getCount();

    int getCapacity();

    void reset();

    boolean isFull();

    int getRemaining();
}
