package unnamed;

/** A source backed by a delegate. */
public abstract class BaseSource {
    public final SourceDelegate delegate;

    protected BaseSource(SourceDelegate delegate) {
        this.delegate = delegate;
    }
}
