/*
 * Adapts an iterator by passing each element through mapValue as next returns it; hasNext and
 * remove go straight to the backing iterator.
 */
package unnamed;

import java.util.Iterator;

/** Walks another iterator and yields each element through mapValue. */
public abstract class MappingIterator implements Iterator {
    public final Iterator backingIterator;

    public MappingIterator(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    public abstract Object mapValue(Object from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return mapValue(backingIterator.next());
    }

    @Override
    public final void remove() {
        // Removes the backing iterator's last element, so the underlying collection changes.
        backingIterator.remove();
    }
}
