package unnamed;

/** A grid cell count. */
public interface Countable {
}
