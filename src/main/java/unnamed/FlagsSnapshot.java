/*
 * Copies three booleans out of a FlagsSource once, at construction, so later changes to the source
 * aren't seen here.
 */
package unnamed;

public final class FlagsSnapshot {
    public final boolean isEnabled;
    public final boolean isRestricted;
    public final boolean isAllowed;

    public FlagsSnapshot(FlagsSource flagsSource) {
        this.isEnabled = flagsSource.isEnabled;
        this.isRestricted = flagsSource.isRestricted;
        this.isAllowed = flagsSource.isAllowed;
    }
}
