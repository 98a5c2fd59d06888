/*
 * Declares a single int constant, zero, as an implicitly static final field.
 */
package unnamed;

public interface ZeroConstants {
    int ZERO = 0;
}
