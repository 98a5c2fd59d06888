/*
 * Base type whose subclasses all share one LimitedPool built with the argument 4.
 */
package unnamed;

public abstract class LimitedPoolBase extends ConfigBase {
  public static final LimitedPool DEFAULT_POOL = new LimitedPool(4);
}
