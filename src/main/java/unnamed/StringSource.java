package unnamed;

/**
 * Supplies a string each time it is asked; {@link SourceValueProvider} reads it on every get.
 */
public interface StringSource {
    String getString();
}
