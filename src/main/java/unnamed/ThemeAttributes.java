/*
 * Exposes one constant array of seven integer ids.
 */
package unnamed;

public abstract class ThemeAttributes {
    /** Attribute resource ids. */
    public static final int[] attributeIds = {2130968620, 2130968661, 2130968699, 2130969129, 2130969416, 2130970278, 2130970279};
}
