/*
 * DataHolder subclass that only passes its PlacementStateNames to the superclass constructor.
 */
package unnamed;

public final class SimpleRequestHolder extends DataHolder
{
    public SimpleRequestHolder(final PlacementStateNames placementStateNames) {
        super(placementStateNames);
    }
}
