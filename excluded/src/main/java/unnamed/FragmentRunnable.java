/*
 * Runs a transition step on a fragment when posted. A kind of 0 starts the postponed enter
 * transition, and any other kind calls the start-transition listener with false.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentRunnable implements Runnable{

    public final int kind;
    public final Fragment fragment;

    public FragmentRunnable(Fragment fragment,int kind){
        this.kind=kind;
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                fragment.startPostponedEnterTransition();
                break;
            default:
                fragment.callStartTransitionListener(false);
                break;
        }
    }
}
