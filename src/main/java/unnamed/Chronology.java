/*
 * Interface for time-field arithmetic on long instants: rounding in both directions, range lookup,
 * subtraction against another Chronology, fixedness and zone.
 */
package unnamed;

public interface Chronology {
    long roundDown(long instant);

    boolean isFixed();

    long getMinimum();

    Chronology getZone();

    long subtractTime(Chronology dateTimeField, long instant);

    androidx.compose.ui.geometry.Rect getRange(Chronology dateTimeField, boolean inclusive);

    long roundUp(long instant);
}
