/*
 * Delivers one download task's status messages to its listener in queue order. enqueueMessage
 * queues a message, then either delivers the queue head at once on the calling thread or hands
 * this dispatcher to a shared station, whose handler or batch later leads to dispatchNextMessage.
 * dispatchNextMessage removes one message, maps its status byte to a listener callback and, for
 * status 4, queues a follow-up message. Once releaseIfFinished accepts a status, master is cleared
 * and later messages are dropped.
 */
package unnamed;

import android.os.Handler;

import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class MessageDispatcher {
    /**
     * Task that receives the messages; null once a finishing status is seen, after which
     * enqueueMessage drops input and dispatchNextMessage throws.
     */
    public MessageMaster master;
    /**
     * Released after the status 4 block-complete callback, whether that callback returns or
     * throws.
     */
    public DownloadStats progressListener;
    /**
     * FIFO of pending messages; each dispatchNextMessage call removes exactly one.
     */
    public LinkedBlockingQueue messageQueue;

    public final void dispatchNextMessage() {
        // Precondition: a message must already be queued, since poll on an empty queue returns
        // null and getStatus would then fail.
        StatusMessage message = (StatusMessage) this.messageQueue.poll();
        byte status = message.getStatus();
        MessageMaster master = this.master;
        // A dispatcher whose master was cleared cannot deliver; the exception reports the status
        // and how many messages are still queued.
        if (master == null) {
            int i = DownloadUtils.defaultInt;
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "can't handover the message, no master to receive this message(status[%d]) size[%d]", (int) status, this.messageQueue.size()));
        }
        DownloadTaskState task = (DownloadTaskState) master;
        DownloadListener listener = task.listener;
        // Runs before the listener check, so a finishing status clears master even when no
        // listener will hear of it.
        releaseIfFinished(status);
        // A message for a missing or invalid listener is consumed and discarded.
        if (listener == null || listener.isInvalid()) {
            return;
        }
        // Status 4 gives the listener a blocking completion callback and then queues the completed
        // snapshot carried by the message; if the callback throws, an error message built from the
        // throwable is queued instead.
        if (status == 4) {
            try {
                listener.blockComplete(task);
                StatusMessage completedMessage = ((CompletionMessageImpl) ((CompletionMessage) message)).completedSnapshot;
                this.progressListener.release();
                enqueueMessage(completedMessage);
                return;
            } catch (Throwable th) {
                ErrorMessage errorMessage = task.messageFactory.createError(th);
                this.progressListener.release();
                enqueueMessage(errorMessage);
                return;
            }
        }
        // A listener of the large type receives long byte counts; any other listener receives
        // ints.
        LargeDownloadListener largeListener = listener instanceof LargeDownloadListener ? (LargeDownloadListener) listener : null;
        // Status codes: -4 warn, -3 completed, -2 paused, -1 error, 1 pending, 2 connected, 3
        // progress, 5 retry, 6 started; any other code is dropped without a callback.
        if (status != -4) {
            // Value used when a long byte count does not fit in an int.
            int i2 = Integer.MAX_VALUE;
            if (status != -3) {
                if (status != -2) {
                    if (status != -1) {
                        if (status != 1) {
                            DownloadStats stats = task.stats;
                            if (status == 2) {
                                if (largeListener != null) {
                                    largeListener.connected(task, message.getEtag(), message.isResuming(), stats.soFarBytes, message.getLargeTotalBytes());
                                    return;
                                }
                                String etag = message.getEtag();
                                boolean resuming = message.isResuming();
                                long j = stats.soFarBytes;
                                // soFarBytes above the int range is clamped, e.g. 3,000,000,000
                                // becomes 2,147,483,647.
                                listener.connected(task, etag, resuming, j <= 2147483647L ? (int) j : Integer.MAX_VALUE, message.getSmallTotalBytes());
                                return;
                            }
                            if (status == 3) {
                                if (largeListener != null) {
                                    largeListener.progress(task, message.getLargeSoFarBytes(), stats.totalBytes);
                                    return;
                                }
                                int soFar = message.getSmallSoFarBytes();
                                long j2 = stats.totalBytes;
                                // The same clamp applies to totalBytes: 2,147,483,647 passes
                                // through unchanged, and anything larger becomes
                                // Integer.MAX_VALUE.
                                if (j2 <= 2147483647L) {
                                    i2 = (int) j2;
                                }
                                listener.progress(task, soFar, i2);
                                return;
                            }
                            if (status == 5) {
                                if (largeListener != null) {
                                    largeListener.retry(task, message.getError(), message.getRetryingTimes(), message.getLargeSoFarBytes());
                                    return;
                                } else {
                                    listener.retry(task, message.getError(), message.getRetryingTimes(), message.getSmallSoFarBytes());
                                    return;
                                }
                            }
                            if (status == 6) {
                                listener.started(task);
                                return;
                            }
                            return;
                        }
                        if (largeListener != null) {
                            largeListener.pending(task, message.getLargeSoFarBytes(), message.getLargeTotalBytes());
                        } else {
                            listener.pending(task, message.getSmallSoFarBytes(), message.getSmallTotalBytes());
                        }
                        return;
                    }
                    listener.error(task, message.getError());
                    return;
                }
                if (largeListener != null) {
                    largeListener.paused(task, message.getLargeSoFarBytes(), message.getLargeTotalBytes());
                    return;
                } else {
                    listener.paused(task, message.getSmallSoFarBytes(), message.getSmallTotalBytes());
                    return;
                }
            }
            listener.completed(task);
            return;
        }
        listener.warn(task);
    }

    public final void releaseIfFinished(int i) {
        // Tasks.isNegative decides whether the status ends the task; messages still queued at that
        // point are only logged here, not delivered.
        if (Tasks.isNegative(i)) {
            if (!this.messageQueue.isEmpty()) {
                StatusMessage message = (StatusMessage) this.messageQueue.peek();
                CoroutineLauncher.logWarning(this, "the messenger[%s](with id[%d]) has already accomplished all his job, but there still are some messages in parcel queue[%d] queue-top-status[%d]", this, Integer.valueOf(message.id), Integer.valueOf(this.messageQueue.size()), Byte.valueOf(message.getStatus()));
            }
            // Clearing master makes enqueueMessage ignore everything that follows.
            this.master = null;
        }
    }

    public final void enqueueMessage(StatusMessage message) {
        MessageStation station;
        MessageMaster master = this.master;
        // After the task has finished, new messages are dropped silently.
        if (master == null) {
            return;
        }
        // With no listener nothing is queued, but the status is still checked so that a finishing
        // message releases the master.
        if (((DownloadTaskState) master).listener == null) {
            master.getClass();
            releaseIfFinished(message.getStatus());
            return;
        }
        // The message is queued before any delivery path is chosen, so whichever path runs finds
        // it behind earlier messages.
        this.messageQueue.offer(message);
        ThreadPoolExecutor threadPoolExecutor = MessageStation.executor;
        station = MessageStationHolder.INSTANCE;
        station.getClass();
        MessageMaster master2 = this.master;
        ((DownloadTaskState) master2).getClass();
        // Synchronous mode delivers the queue head right away on the caller's thread.
        if (((DownloadTaskState) master2).syncCallback) {
            dispatchNextMessage();
            return;
        }
        // When tryDispatch returns true, enqueueMessage stops here.
        if (MessageStation.tryDispatch(this)) {
            return;
        }
        // With batching off (batchSize zero or below), dispatchers left waiting are posted to the
        // handler first, so they are not overtaken by this one; emptiness is checked again under
        // the lock.
        if (MessageStation.batchSize <= 0 && !station.waitingQueue.isEmpty()) {
            synchronized (station.queueLock) {
                if (!station.waitingQueue.isEmpty()) {
                    for (MessageDispatcher messageDispatcher : (LinkedBlockingQueue<MessageDispatcher>) station.waitingQueue) {
                        Handler handler = station.handler;
                        handler.sendMessage(handler.obtainMessage(1, messageDispatcher));
                    }
                }
                station.waitingQueue.clear();
            }
        }
        // With batching on, the station collects this dispatcher instead of it being posted at
        // once.
        if (MessageStation.batchSize > 0) {
            station.enqueue(this);
            return;
        }
        Handler handler2 = station.handler;
        // Posts message code 1 carrying this dispatcher to the station's handler.
        handler2.sendMessage(handler2.obtainMessage(1, this));
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ENGLISH;
        MessageMaster master = this.master;
        // -1 marks a dispatcher without a master, for example after a finishing status; the output
        // then reads -1: followed by the default Object string.
        int id = -1;
        if (master != null) {
            DownloadTaskState task = (DownloadTaskState) master;
            task.getClass();
            id = task.getId();
        }
        Object[] objArr = {id, super.toString()};
        int i = DownloadUtils.defaultInt;
        return String.format(locale, "%d:%s", objArr);
    }
}
