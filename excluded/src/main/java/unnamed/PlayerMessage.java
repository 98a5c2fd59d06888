/*
 * A message sent once to a playback thread's handler; the caller can block until the message is
 * marked processed. send posts it as message 14. If the thread is released or not alive, send
 * instead marks it processed and undelivered right away. markProcessed records the outcome and
 * wakes any waiters, and blockUntilDelivered waits for that with a timeout.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.util.Assertions;

import java.util.concurrent.TimeoutException;

public final class PlayerMessage {
    public final MessageSender target;
    public final HandlerThreadRef handler;
    public final Looper looper;
    public int windowIndex;
    public Object payload;
    public boolean sendCalled;
    public boolean delivered;
    public boolean processed;
    public PlayerMessage(final HandlerThreadRef handlerThreadRef, final MessageSenderImpl target, final Looper looper) {
        super();
        this.handler = handlerThreadRef;
        this.target = target;
        this.looper = looper;
    }

    public final Looper getLooper() {
        return this.looper;
    }

    public final void send() {
        // A message can be sent only once; a second send fails this state check.
        Assertions.checkState(this.sendCalled ^ true);
        this.sendCalled = true;
        final HandlerThreadRef handler2 = this.handler;
        // The released and alive checks and the post happen under the handler holder's lock.
        synchronized (handler2) {
            if (!handler2.released && handler2.playbackThread.isAlive()) {
                handler2.handler.obtainMessage(14, this).sendToTarget();
            } else {
                Logger4.logDroppedMessage();
                this.markProcessed(false);
            }
        }
    }

    public final synchronized void markProcessed(final boolean b) {
        // OR-ing means delivered stays true once any call has reported delivery.
        this.delivered = b | this.delivered;
        this.processed = true;
        notifyAll();
    }

    public final synchronized void blockUntilDelivered(long n) throws InterruptedException, TimeoutException {
        Assertions.checkState(this.sendCalled);
        // Waiting is refused on the message looper's own thread.
        Assertions.checkState(this.looper.getThread() != Thread.currentThread());
        // The deadline is computed once, and each wakeup recomputes the time left. Example: a 500
        // ms timeout woken after 200 ms waits 300 ms more.
        final long n2 = SystemClock.elapsedRealtime() + n;
        while (!this.processed) {
            // A timeout of zero or less throws before waiting, which also keeps wait(0), an
            // unbounded wait, from being called.
            if (n <= 0L) {
                throw new TimeoutException("Message delivery timed out.");
            }
            this.wait(n);
            n = n2 - SystemClock.elapsedRealtime();
        }
    }
}
