/*
 * Immutable holder of one boolean; the second constructor ignores its int argument.
 */
package unnamed;

public final class BooleanFlagHolder {
    public final boolean enabled;

    public BooleanFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public BooleanFlagHolder(boolean enabled, int i) {
        this.enabled = enabled;
    }
}
