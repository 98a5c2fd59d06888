/*
 * Runs one of two reactions to losing the bound measurement service, chosen by kind. Kind 0 runs
 * on the client's worker thread. If a bound service is recorded, it clears it, logs the disconnect
 * with the service's component name and asks to reconnect. Any other kind clears the binding
 * without any check and reports the service as lost.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceDisconnectRunnable implements Runnable {
    public final int kind;
    public final MeasurementConnection service;

    public ServiceDisconnectRunnable(MeasurementConnection connection, int i) {
        this.kind = i;
        this.service = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        MeasurementConnection connection = this.service;
        switch (i) {
            case 0:
                MeasurementServiceClient client = connection.client;
                ComponentName componentName = new ComponentName(connection.client.getAppContext(), "com.google.android.gms.measurement.AppMeasurementService");
                client.checkOnWorkerThread();
                // If the binding is already null, the run does nothing. So a repeated disconnect
                // notice neither logs nor reconnects again, unless a bind happened in between.
                if (client.boundService != null) {
                    client.boundService = null;
                    client.logger().info.log(componentName, "Disconnected from device MeasurementService");
                    // The thread check runs again before connectIfNeeded, so reconnecting stays on
                    // the worker thread after logging.
                    client.checkOnWorkerThread();
                    client.connectIfNeeded();
                    return;
                }
                return;
            default:
                MeasurementServiceClient client2 = connection.client;
                // Cleared before onServiceLost, so that code already sees no bound service.
                client2.boundService = null;
                client2.onServiceLost();
                return;
        }
    }
}
