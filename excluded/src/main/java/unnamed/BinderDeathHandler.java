/*
 * Reacts to the death of a bound service's binder. It logs the event, hands the manager's current
 * callback to CursorColumnReader.consume, fails each queued request with a RemoteException that
 * names the service, empties the queue and then resets the manager.
 */
package unnamed;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final ServiceConnectionManager owner;

    public BinderDeathHandler(ServiceConnectionManager manager) {
        this.owner = manager;
    }

    @Override
    public final void binderDied() {
        ServiceConnectionManager manager = this.owner;
        manager.logger.info("reportBinderDeath");
        CursorColumnReader.consume(manager.callbackRef.get());
        Object[] objArr = new Object[1];
        String str = (String) (objArr[0] = manager.serviceName);
        manager.logger.info("%s : Binder has died.", objArr);
        ArrayList requests = manager.pendingRequests;
        // Fail every pending request before resetting the connection.
        for (SafeTask request : (ArrayList<SafeTask>) requests) {
            // Each request gets its own exception instance, with the service name turned into text
            // by String.valueOf.
            RemoteException exception = new RemoteException(String.valueOf(str).concat(" : Binder has died."));
            TaskCompletionSource task = request.errorHandler;
            // Requests without an error handler are skipped and are cleared with the rest.
            if (task != null) {
                task.trySetException(exception);
            }
        }
        // The queue is emptied before reset, so no failed request is still queued once the manager
        // starts over.
        requests.clear();
        manager.reset();
    }
}
