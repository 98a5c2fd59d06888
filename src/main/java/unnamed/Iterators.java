package unnamed;

import java.util.Collections;
import java.util.Iterator;

/** Shared iterators. */
public final class Iterators {
    /** Has no elements. */
    public static final Iterator EMPTY = Collections.emptyIterator();
}
