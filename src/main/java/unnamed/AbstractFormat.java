package unnamed;

/** A format known by its type code. */
public abstract class AbstractFormat {
    public abstract int getTypeCode();
}
