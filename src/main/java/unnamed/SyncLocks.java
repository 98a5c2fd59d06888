package unnamed;

/**
 * Holds a shared lock object and static state.
 */
public abstract class SyncLocks {
  public static final Object lock = new Object();
  public static int counter;
  public static boolean initialized;
}
