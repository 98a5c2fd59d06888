/*
 * Writes one flag into a Bundle: kind 0 stores it as the string "1" or "0" under "adid_p", any
 * other kind as a boolean under "is_gbid".
 */
package unnamed;

import android.os.Bundle;

public final class BundleValueSetter implements ObjectConsumer {
    public final int kind;
    public final boolean value;

    public BundleValueSetter(boolean z, int i) {
        this.kind = i;
        this.value = z;
    }

    @Override // unnamed.ObjectConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.value;
                ((Bundle) obj).putString("adid_p", true != z ? "0" : "1");
                return;
            default:
                ((Bundle) obj).putBoolean("is_gbid", this.value);
                return;
        }
    }
}
