package unnamed;

import android.view.View;

/** The View visibility for each value of the android:visibility attribute, in attribute order. */
public final class ModeTable {
    public static final int[] MODES = {View.VISIBLE, View.INVISIBLE, View.GONE};
}
