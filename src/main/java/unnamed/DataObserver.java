/*
 * Receives change notices for a list's data, either for the whole set or for a range given by a
 * start position and an item count.
 */
package unnamed;

public interface DataObserver {
    void onChanged();

    void onItemRangeChanged(int positionStart, int itemCount);

    void onItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload);

    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onInvalidated();
}
