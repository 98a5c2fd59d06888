/*
 * Two distinct shared instances of BaseInstance, PRIMARY and SECONDARY, with no members of their
 * own.
 */
package unnamed;

public final class DefaultInstances extends BaseInstance {

    public static final DefaultInstances PRIMARY = new DefaultInstances();

    public static final DefaultInstances SECONDARY = new DefaultInstances();
}
