package unnamed;

/** Marks a type by what it is, with no members. */
public interface MarkerType {
}
