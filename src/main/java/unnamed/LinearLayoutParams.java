/*
 * LinearLayout.LayoutParams subclass whose three constructors only pass their arguments to the
 * matching parent constructors: width and height, another params object, or XML attributes with a
 * context.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearLayoutParams extends LinearLayout.LayoutParams {
    public LinearLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public LinearLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public LinearLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
