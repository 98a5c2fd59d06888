/*
 * Holds four shared int arrays: three empty, one with a single value.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] EMPTY_STATE = {};
    public static final int[] EMPTY_STYLEABLE = {};
    public static final int[] EMPTY_GROUP = {};
    public static final int[] EMPTY_ATTRS_ID = {2130969861};
}
