package unnamed;

/** Base of the shared instances that code compares by reference. */
public abstract class BaseInstance {
}
