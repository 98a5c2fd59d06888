package unnamed;

/** A fresh object on each supply; it carries no state. */
public final class SuppliedObject {
}
