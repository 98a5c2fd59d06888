/*
 * Holds one ViewStructure, fixed at construction, with no behaviour of its own.
 */
package unnamed;

import android.view.ViewStructure;

public final class ViewStructureHolder {
    public final ViewStructure structure;

    public ViewStructureHolder(ViewStructure viewStructure) {
        this.structure = viewStructure;
    }
}
