// Stand-in for com.google.android.gms.gcm.GcmTaskService (play-services-gcm, not served): runs onRunTask on a worker thread for each task that GcmNetworkManager starts.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmTaskService extends Service {
    public static final String SERVICE_ACTION_EXECUTE_TASK = "com.google.android.gms.gcm.ACTION_TASK_READY";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !SERVICE_ACTION_EXECUTE_TASK.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String tag = intent.getStringExtra("tag");
        final Bundle extras = intent.getBundleExtra("extras");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The returned result is ignored, so RESULT_RESCHEDULE never retries the task,
                    // unlike Play services, which reschedules it.
                    onRunTask(new TaskParams(tag, extras));
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
