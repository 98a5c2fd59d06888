package unnamed;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;

/** The serialized form of a read-only collection: its elements, read back as an immutable list. */
public final class SerializedCollection implements Serializable {
    private static final long serialVersionUID = 0;

    public final Object[] elements;

    public SerializedCollection(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        return ImmutableList.copyOf(elements);
    }
}
