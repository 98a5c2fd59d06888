/*
 * Iterator state over a Collection2 that records the size at construction, so hasNext compares the
 * index with that count and ignores later size changes.
 */
package unnamed;

public final class ElementIterator extends BaseIterator {
    public final int size;
    public int index;

    public final Collection2 source;

    public ElementIterator(Collection2 collection2) {
        this.source = collection2;
        this.index = 0;
        this.size = collection2.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
