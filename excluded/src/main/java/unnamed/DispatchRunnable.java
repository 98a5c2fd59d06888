package unnamed;

public final class DispatchRunnable implements  Runnable{

    public final Dispatcher2 target;
    public final int kind;
    public DispatchRunnable(Dispatcher2 target, int kind) {
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void run() {
        // Every kind value, known or not, calls target.dispatch(), so kind does not change
        // behaviour.
        switch (kind){
            case 0:
                target.dispatch();
                break;
            case 1:
                target.dispatch();
                break;
            default:
                target.dispatch();
                break;
        }
    }
}
