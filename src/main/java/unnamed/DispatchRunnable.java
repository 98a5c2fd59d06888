package unnamed;

import kotlin.jvm.functions.Function0;

public final class DispatchRunnable implements  Runnable{

    public final Function0 target;
    public final int kind;
    public DispatchRunnable(Function0 target, int kind) {
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void run() {
        // Every kind value, known or not, calls target.invoke(), so kind does not change
        // behaviour.
        switch (kind){
            case 0:
                target.invoke();
                break;
            case 1:
                target.invoke();
                break;
            default:
                target.invoke();
                break;
        }
    }
}
