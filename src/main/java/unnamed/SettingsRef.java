/*
 * Wraps one settings object of any type in an immutable holder.
 */
package unnamed;

public final class SettingsRef {
    public final Object settings;

    public SettingsRef(Object settings) {
        this.settings = settings;
    }
}
