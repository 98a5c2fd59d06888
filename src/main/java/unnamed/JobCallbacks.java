/*
 * Callbacks for a job-based service: delivered intents, job starts, and stop requests identified
 * by their start id.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks {
    void handleIntent(Intent intent);

    void onStartJob(JobParameters params);

    boolean onStopJob(int startId);
}
