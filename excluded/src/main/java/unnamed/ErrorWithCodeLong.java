/*
 * Parcelable failure that adds an int error code to LongCodeFailure's status, long value and
 * exception, and reports kind 5. writeToParcel appends the code after the superclass fields, and
 * the Parcel constructor reads it back last.
 */
package unnamed;

import android.os.Parcel;

public final class ErrorWithCodeLong extends LongCodeFailure
{
    public final int errorCode;
    
    public ErrorWithCodeLong(final int status, final long value, final Exception ex, final int errorCode) {
        super(status, value, ex);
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
    
    public ErrorWithCodeLong(final Parcel parcel) {
        // The superclass fields must be read first so that the trailing int read here is the error
        // code written last.
        super(parcel);
        this.errorCode = parcel.readInt();
    }
}
