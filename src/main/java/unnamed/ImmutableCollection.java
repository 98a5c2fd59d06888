/*
 * Base for read-only collections: every mutating method throws UnsupportedOperationException.
 * Subclasses supply iteration through createIterator and element copying through copyInto. They
 * may also expose a backing array with start and end indexes, which toArray then copies from
 * directly. Serialisation writes a SerializedCollection holding the elements in place of the
 * collection.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    /**
     * toArray() passes this shared empty array, so an empty collection returns it as is and a
     * non-empty one gets a new array of exactly its size.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Null means no backing array; a subclass that returns one must also override getStartIndex
     * and getEndIndex, whose defaults throw.
     */
    public Object[] getBackingArray() {
        return null;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract int copyInto(int offset, Object[] array);

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public abstract com.google.common.collect.UnmodifiableIterator createIterator();

    @Override
    public Iterator iterator() {
        Iterator listIterator = createIterator();
        return listIterator;
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public Object writeReplace() {
        return new SerializedCollection(toArray());
    }

    @Override
    public final Object[] toArray(Object[] array) {
        array.getClass();
        int size = size();
        // Example: with 3 elements and a length-0 argument, a new array of length 3 is filled;
        // with a length-5 argument the elements go into slots 0 to 2 and slot 3 is set to null.
        if (array.length < size) {
            // copy the backing range directly when the collection has one
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                // Passing the argument's class keeps its runtime element type in the copy.
                return Arrays.copyOfRange(backingArray, getStartIndex(), getEndIndex(), array.getClass());
            }
            Class componentType = array.getClass().getComponentType();
            array = (Object[]) Array.newInstance(componentType, size);
        } else if (array.length > size) {
            array[size] = null;
        }
        copyInto(0, array);
        return array;
    }
}
