/*
 * Animation callback that holds its SwitchCompat only weakly, so the listener does not keep the
 * switch alive. On both animation start and animation end it calls c on the switch, if the switch
 * has not been collected.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakSwitchListener extends SwitchStateCallback {
    public final WeakReference switchRef;

    public WeakSwitchListener(SwitchCompat switchCompat){
        this.switchRef = new WeakReference<>(switchCompat);
    }

    @Override
    public final void onAnimationEnd() {
        SwitchCompat switchCompat = (SwitchCompat)this.switchRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }

    }

    @Override
    public final void onAnimationStart() {
        SwitchCompat switchCompat = (SwitchCompat)this.switchRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }

    }
}
