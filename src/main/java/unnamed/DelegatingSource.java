/*
 * BaseSource subclass that only passes its delegate to the superclass constructor.
 */
package unnamed;

public final class DelegatingSource extends BaseSource {
    public DelegatingSource(final SourceDelegate delegate) {
        super(delegate);
    }
}
