/*
 * Delivers values from a SubscriberRegistry to one EventObserver, one at a time. Until the first
 * direct emission, tryEmit takes the lock: it drops a repeat of the last index and queues values
 * while a drain is running. After that, delivery goes straight to test. Calls to drain replay
 * queued batches through test until no queue remains or the subscriber is disposed. A call to
 * dispose unregisters from the parent only once.
 */
package unnamed;

public final class ObserverSubscriber implements ResourceHandle, ValueTest {

  public final EventObserver downstream;
  public final SubscriberRegistry parent;

  public boolean fastPath;
  public boolean draining;
  public long lastIndex;
  public ChunkedList pendingQueue;
  public boolean emitting;

  /**
   * Volatile, so a dispose on one thread is seen by emitting and draining threads without taking
   * the lock.
   */
  public volatile boolean disposed;

  public ObserverSubscriber(EventObserver downstream, SubscriberRegistry parent) {
    this.downstream = downstream;
    this.parent = parent;
  }

  // Delivers one notification; returns true when no further values should be delivered.
  @Override
  public final boolean test(Object value) {
    if (!disposed) {
      EventObserver downstream = this.downstream;
      if (value == EventMarker.COMPLETE) {
        downstream.onComplete();
      } else {
        if (!(value instanceof ErrorEvent)) {
          downstream.onNext(value);
          return false;
        }
        downstream.onError(((ErrorEvent) value).error);
      }
    }
    return true;
  }

  @Override
  public final void dispose() {
    if (!disposed) {
      disposed = true;
      parent.remove(this);
    }
  }

  public final void drain() {
    while (!disposed) {
      ChunkedList queue;
      // The queue is taken and cleared under the lock so tryEmit can start a fresh queue while
      // this batch is replayed outside it.
      synchronized (this) {
        queue = pendingQueue;
        if (queue == null) {
          draining = false;
          return;
        }
        pendingQueue = null;
      }
      queue.forEachWhile(this);
    }
  }

  public final void tryEmit(long index, Object value) {
    if (disposed) {
      return;
    }
    // The locked checks run only until a value is emitted directly; once fastPath is set, later
    // calls skip the lock and queue.
    if (!fastPath) {
      synchronized (this) {
        if (disposed) {
          return;
        }
        if (lastIndex == index) {
          return;
        }

        if (draining) {
          ChunkedList queue = pendingQueue;
          if (queue == null) {
            queue = new ChunkedList(4, 16);
            pendingQueue = queue;
          }
          queue.add(value);
          return;
        }
        emitting = true;
      }
      fastPath = true;
    }

    test(value);
  }
}
