/*
 * Binder stub for the service callback. It accepts transaction codes 1 to 5 and replies with no
 * exception, while other codes return false. Its callback methods do nothing.
 */
package unnamed;

import android.os.Parcel;

public final class ServiceCallbackStub extends BaseBinderStub implements ServiceCallback {
    public ServiceCallbackStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1 && i != 2) {
            if (i != 3) {
                if (i != 4 && i != 5) {
                    return false;
                }
            } else {
                // The result is read off the parcel but not passed on.
                ResultInfo resultInfo = (ResultInfo) ParcelHelper.createParcelable(parcel, ResultInfo.CREATOR);
                // Checks that the parcel holds no data after the result.
                ParcelHelper.enforceNoDataAvail(parcel);
            }
        }
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onResult(ResultInfo resultInfo) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onFinish() {
    }
}
