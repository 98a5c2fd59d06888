/*
 * Fills four layout fields from the PropertySet styled attributes. Attributes that are absent keep
 * their current values, because each current value is passed as the default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import com.telsanex.kiosque.tvgrandeschaines.R;

public final class LayoutAttributes {
    public float ratio;
    public int mode;
    public int color;
    public float weight;

    public final void a(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PropertySet);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // Only the attributes actually set are visited. Indexes other than 0, 1, 3 and 4 are
        // ignored.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 1) {
                this.weight = obtainStyledAttributes.getFloat(index, this.weight);
            } else if (index == 0) {
                int i2 = obtainStyledAttributes.getInt(index, this.mode);
                this.mode = i2;
                // The raw int is stored and then replaced by its entry in ModeTable.MODES. A raw
                // value outside the table throws ArrayIndexOutOfBoundsException.
                this.mode = ModeTable.MODES[i2];
            } else if (index == 4) {
                this.color = obtainStyledAttributes.getInt(index, this.color);
            } else if (index == 3) {
                this.ratio = obtainStyledAttributes.getFloat(index, this.ratio);
            }
        }
        // Must run after every read, because the TypedArray cannot be used once recycled.
        obtainStyledAttributes.recycle();
    }
}
