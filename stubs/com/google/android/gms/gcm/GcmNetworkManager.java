// Stand-in for com.google.android.gms.gcm.GcmNetworkManager (play-services-gcm, not served): schedules tasks on the device with a main-thread Handler and starts the task's service when its window opens (no network condition is checked).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private static GcmNetworkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void schedule(final Task task) {
        final String key = task.getServiceName() + "/" + task.getTag();
        Runnable previous = pending.remove(key);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                synchronized (GcmNetworkManager.this) {
                    pending.remove(key);
                }
                Intent intent = new Intent(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK)
                        .setClassName(context, task.getServiceName())
                        .putExtra("tag", task.getTag())
                        .putExtra("extras", task.getExtras());
                try {
                    context.startService(intent);
                } catch (RuntimeException e) {
                    Log.w("GcmNetworkManager", "Could not start " + task.getServiceName(), e);
                }
            }
        };
        pending.put(key, start);
        // Any task other than a one-off starts at once and runs once, whereas Play services
        // repeats a periodic task every period. A one-off waits exactly its window start, not some
        // time within its window.
        long delaySeconds = task instanceof OneoffTask ? ((OneoffTask) task).getWindowStart() : 0L;
        handler.postDelayed(start, delaySeconds * 1000L);
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> gcmTaskService) {
        Runnable start = pending.remove(gcmTaskService.getName() + "/" + tag);
        if (start != null) {
            handler.removeCallbacks(start);
        }
    }
}
