/*
 * Binder proxy for an ads service. Each getter sends a transaction with a fresh data parcel, reads
 * the reply parcel and then recycles it. Transaction code 1 returns SDK version info, and code 2
 * returns an adapter creator binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteAdsServiceProxy extends AbstractBinderProxy implements AdsServiceInterface {
    @Override
    public final AdapterCreator getAdapterCreator() {
        final Parcel parcel = this.transactAndRead(2, this.obtainData());
        // The binder is read before recycle, since the parcel can't be used after it is recycled.
        final AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return adapterCreator;
    }

    @Override
    public final SdkVersionInfo getLiteSdkVersion() {
        final Parcel parcel = this.transactAndRead(1, this.obtainData());
        // The typed value is read out before recycle for the same reason.
        final SdkVersionInfo version = (SdkVersionInfo) ParcelUtils.readTyped(parcel, SdkVersionInfo.CREATOR);
        parcel.recycle();
        return version;
    }

    public RemoteAdsServiceProxy(final IBinder binder, final String descriptor, final int flags) {
        super(binder, descriptor, flags);
    }
}
