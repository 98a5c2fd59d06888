/*
 * Describes video colour with space, range, transfer and optional HDR static info bytes, and sends
 * it through a Parcel. The parcel holds three ints, then a presence flag, then the byte array when
 * the flag is 1. The Parcel constructor reads back in the same order. Equality compares the array
 * contents, and the hash is computed once and then reused.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ColorInfo implements Parcelable {
  public final int colorSpace;
  public final int colorRange;
  public final int colorTransfer;
  public final byte[] hdrStaticInfo;
  /**
   * Zero means the hash is not yet computed. A value whose real hash is 0 is therefore recomputed
   * on every call.
   */
  public int hashCodeCache;

  public static final Parcelable.Creator<ColorInfo> CREATOR = new ColorInfoCreator(17);

  /**
   * Parameter order differs from field order, with hdrStaticInfo second. The array reference is
   * stored as passed, without copying.
   */
  public ColorInfo(
          int colorSpace,
          byte[] hdrStaticInfo,
          int colorRange,
          int colorTransfer
  ){
    this.colorSpace = colorSpace;
    this.colorRange = colorRange;
    this.colorTransfer = colorTransfer;
    this.hdrStaticInfo = hdrStaticInfo;
  }
  @Override
  public final int describeContents() {
    return 0;
  }
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Exact class match is required, so a subclass instance never equals a ColorInfo.
    if (obj == null || ColorInfo.class != obj.getClass()) {
      return false;
    }
    ColorInfo other = (ColorInfo) obj;
    return colorSpace == other.colorSpace
            && colorRange == other.colorRange
            && colorTransfer == other.colorTransfer
            && Arrays.equals(hdrStaticInfo, other.hdrStaticInfo);
  }
  @Override
  public final int hashCode() {
    if (hashCodeCache == 0) {
      int result = 17;
      result = 31 * result + colorSpace;
      result = 31 * result + colorRange;
      result = 31 * result + colorTransfer;
      result = 31 * result + Arrays.hashCode(hdrStaticInfo);
      hashCodeCache = result;
    }
    return hashCodeCache;
  }
  @Override
  public final String toString() {
    // Only the presence of HDR info is printed, not its bytes.
    return "ColorInfo("
            + colorSpace
            + ", "
            + colorRange
            + ", "
            + colorTransfer
            + ", "
            + (hdrStaticInfo != null)
            + ")";
  }
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(colorSpace);
    dest.writeInt(colorRange);
    dest.writeInt(colorTransfer);
    int sdkInt = Util.SDK_INT;
    // The presence flag lets a null array be told apart from an empty one when the object is read
    // back.
    dest.writeInt(hdrStaticInfo != null ? 1 : 0);
    if (hdrStaticInfo != null) {
      dest.writeByteArray(hdrStaticInfo);
    }
  }

  public ColorInfo(Parcel in) {
    colorSpace = in.readInt();
    colorRange = in.readInt();
    colorTransfer = in.readInt();
    int sdkInt = Util.SDK_INT;
    hdrStaticInfo = in.readInt() != 0 ? in.createByteArray() : null;
  }
}
