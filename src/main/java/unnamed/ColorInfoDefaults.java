package unnamed;

/**
 * Adds no members to DefaultsBase; it only gives it a distinct type.
 */
public final class ColorInfoDefaults extends DefaultsBase {
}
