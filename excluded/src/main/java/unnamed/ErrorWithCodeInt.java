/*
 * Parcelable failure that adds an int error code to IntCodeFailure's status, detail and exception,
 * and reports kind 5. writeToParcel writes the code after the superclass fields, and the Parcel
 * constructor reads them back in the same order.
 */
package unnamed;

import android.os.Parcel;

public final class ErrorWithCodeInt extends IntCodeFailure
{
    public final int errorCode;
    
    public ErrorWithCodeInt(final int status, final int detail, final Exception ex, final int errorCode) {
        super(status, detail, ex);
        this.errorCode = errorCode;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }
    
    @Override
    public final byte getKind() {
        return 5;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.errorCode);
    }
    
    public ErrorWithCodeInt(final Parcel parcel) {
        // The superclass fields must be read first so that the final int lines up with what
        // writeToParcel appended last.
        super(parcel);
        this.errorCode = parcel.readInt();
    }
}
