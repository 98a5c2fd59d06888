/*
 * A parcelable error result holding a long timestamp and a Throwable after the ResultParcel base
 * fields, with status -1. It passes 0 to the base where CodedErrorResult passes 1, and its Parcel
 * constructor reads timestamp and then error in the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;

public class TimedErrorResult
   extends ResultParcel {
   public final long timestamp;
   public final Throwable error;

   public TimedErrorResult(int id, long timestamp, Throwable error) {
      super(id, 0);
      this.timestamp = timestamp;
      this.error = error;
   }

   public TimedErrorResult(Parcel parcel) {
      super(0, parcel);
      this.timestamp = parcel.readLong();
      this.error = (Throwable) parcel.readSerializable();
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public int describeContents() {
      return 0;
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
      super.writeToParcel(parcel, flags);
      parcel.writeLong(this.timestamp);
      parcel.writeSerializable(this.error);
   }
}
