/*
 * Layout parameters that also carry the flex-item settings a flex layout reads: grow and shrink
 * factors, basis percent, self alignment, minimum and maximum sizes, and a wrap-before flag,
 * alongside the inherited size and margins. The getters return the public fields directly. Only
 * minWidth and minHeight have setters, so the other fields are changed by assigning them.
 * writeToParcel flattens all of these for CREATOR.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

public final class FlexLayoutParams extends ExtendedLayoutParams implements FlexItem {
    /**
     * A Parcel holds values by position only, so whatever this creator reads must follow exactly
     * the write order in writeToParcel.
     */
    public static final Parcelable.Creator<FlexLayoutParams> CREATOR = new ColorInfoCreator(19);
    public int alignSelf;
    public int maxWidth;
    public float flexGrow;
    public float flexShrink;
    public int maxHeight;
    public float flexBasisPercent;
    public int minHeight;

    public boolean wrapBefore;

    public int minWidth;
/**
 * Fields the superclass does not set start at Java defaults: 0 for the numbers and false for
 * wrapBefore.
 */
public FlexLayoutParams(Context context,AttributeSet attrs){
    super(context,attrs);
}
    public FlexLayoutParams(int width,int height){
        super(width,height);
    }

    @Override
    public final int describeContents() {
        // 0 signals that the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public final float getFlexGrow() {
        return this.flexGrow;
    }

    @Override
    public final float getFlexShrink() {
        return this.flexShrink;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getMinWidth() {
        return this.minWidth;
    }

    @Override
    public final void setMinWidth(int val) {
        this.minWidth = val;
    }

    @Override
    public final int getMinHeight() {
        return this.minHeight;
    }

    @Override
    public final int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public final float getFlexBasisPercent() {
        return this.flexBasisPercent;
    }

    @Override
    public final int getAlignSelf() {
        return this.alignSelf;
    }

    @Override
    public final boolean isWrapBefore() {
        return this.wrapBefore;
    }

    @Override
    public final int getRightMargin() {
        return this.rightMargin;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }


    @Override
    public final int getOrder() {
        // Returns 1 for every item, whatever its fields hold, so all items report the same order.
        return 1;
    }

    @Override
    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public final void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public final int getBottomMargin() {
        return this.bottomMargin;
    }


    @Override
    public final int getLeftMargin() {
        return this.leftMargin;
    }

    @Override
    public final int getTopMargin() {
        return this.topMargin;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This sequence is the whole wire format. Reordering, adding or dropping a write breaks
        // any reader of data written earlier.
        dest.writeFloat(this.flexGrow);
        dest.writeFloat(this.flexShrink);
        dest.writeInt(this.alignSelf);
        dest.writeFloat(this.flexBasisPercent);
        dest.writeInt(this.minWidth);
        dest.writeInt(this.minHeight);
        dest.writeInt(this.maxWidth);
        dest.writeInt(this.maxHeight);
        // wrapBefore becomes a single byte: 1 for true, 0 for false.
        dest.writeByte(this.wrapBefore ? (byte)1 : (byte)0);
        dest.writeInt(this.bottomMargin);
        dest.writeInt(this.leftMargin);
        dest.writeInt(this.rightMargin);
        dest.writeInt(this.topMargin);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }
}
