/*
 * Shared single instance of StringValidationKt that declares no members of its own.
 */
package unnamed;

public final class NoOpPathEffect extends StringValidationKt {
    public static final NoOpPathEffect INSTANCE = new NoOpPathEffect();
}
