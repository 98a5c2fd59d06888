/*
 * Pairs an Intent with a TaskCompletionSource created fresh for each instance, so the outcome of
 * handling that intent can be reported through its task.
 */
package unnamed;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentHolder {
  public final Intent intent;
  public final TaskCompletionSource completionSource = new TaskCompletionSource();

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
