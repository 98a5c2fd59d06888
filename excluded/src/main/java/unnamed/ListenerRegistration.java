/*
 * Registers two matcher/callback pairs through the inherited register method on the first
 * subscribe() call only; the lock guards the subscribed flag, so repeated or concurrent calls
 * never register twice.
 */
package unnamed;

public final class ListenerRegistration extends Subscriber {
    public final Object lock = new Object();
    public final ListenerHost listenerHost;
    public boolean subscribed;

    public ListenerRegistration(ListenerHost listenerHost) {
        this.listenerHost = listenerHost;
    }

    public final void subscribe() {
        synchronized (this.lock) {
            if (!this.subscribed) {
                this.subscribed = true;
                register(new MultiTypeMatcher(29, 0), new EventCallback());
                register(new ActivityHost(6, this), new MultiTypeCallback(6, this));
            }
        }
    }
}
