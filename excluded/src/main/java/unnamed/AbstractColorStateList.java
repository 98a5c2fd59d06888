/*
 * Adds a table of per-state colors to ContainerState; the constructor only forwards its three
 * arguments to the parent.
 */
package unnamed;

import android.content.res.Resources;

public abstract class AbstractColorStateList extends ContainerState {
    public int[][] stateColors;

    public AbstractColorStateList(ContainerState containerState, ContainerDrawable containerDrawable, Resources resources) {
        super(containerState, containerDrawable, resources);
    }
}
