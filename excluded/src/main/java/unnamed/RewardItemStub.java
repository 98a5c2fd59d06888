/*
 * A binder stub that answers IPC calls for a reward item under the IRewardItem descriptor,
 * replying with its type string or amount.
 */
package unnamed;

import android.os.Parcel;

public final class RewardItemStub extends BinderStub implements RewardItemInterface {
    public final String type;
    public final int amount;

    public RewardItemStub(String str, int i) {
        super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        this.type = str;
        this.amount = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Stubs are equal only when both the type string and the amount match.
        if (obj != null && (obj instanceof RewardItemStub)) {
            RewardItemStub rewardItemStub = (RewardItemStub) obj;
            if (Tasks.areEqual(this.type, rewardItemStub.type) && Tasks.areEqual(this.amount, rewardItemStub.amount)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.BinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 replies with the type string and code 2 with the amount, each after
        // writeNoException; any other code returns false without writing a reply.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            parcel2.writeNoException();
            parcel2.writeInt(this.amount);
        } else {
            parcel2.writeNoException();
            parcel2.writeString(this.type);
        }
        return true;
    }
}
