/*
 * A parcelable error result that carries an integer code and a Throwable after the fields the
 * ResultParcel base handles, and always reports status -1.
 */
package unnamed;

import android.os.Parcel;

public class CodedErrorResult
   extends ResultParcel {
   public final int code;
   public final Throwable error;

   public CodedErrorResult(int id, int code, Throwable error) {
      super(id, 1);
      this.code = code;
      this.error = error;
   }

   public CodedErrorResult(Parcel parcel) {
      super(1, parcel);
      this.code = parcel.readInt();
      this.error = (Throwable) parcel.readSerializable();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public final int getCode() {
      return this.code;
   }

   @Override
   public byte getStatus() {
      return -1;
   }

   @Override
   public final Throwable getError() {
      return this.error;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The order here (base fields, code, error) must match the Parcel constructor, which reads
      // code and then error after super(1, parcel).
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.code);
      parcel.writeSerializable(this.error);
   }
}
