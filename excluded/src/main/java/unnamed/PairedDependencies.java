/*
 * Immutable pairing of a PrimaryComponent and a SecondaryComponent, exposed as a ComponentBinding,
 * with both set once in the constructor.
 */
package unnamed;

public final class PairedDependencies implements ComponentBinding
{
    public final PrimaryComponent first;
    public final SecondaryComponent second;
    
    public PairedDependencies(final PrimaryComponent first, final SecondaryComponent second) {
        this.first = first;
        this.second = second;
    }
}
