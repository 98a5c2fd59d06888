/*
 * Cancels WorkManager work inside one database transaction, then runs scheduling again once the
 * transaction has ended. Mode 0 treats target as a work UUID. Any other mode treats it as a String
 * passed to database.u().h and cancels each id in the returned list.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.UUID;

public final class WorkCancelTask extends WorkCancellation {
    public final int mode;
    public final WorkManagerRuntime worker;
    public final Object target;

    public WorkCancelTask(WorkManagerRuntime runner, Object construct, int value){
        this.mode = value;
        this.worker = runner;
        this.target = construct;
    }

    @Override
    public final void execute(){
        int tag = this.mode;
        Object target = this.target;
        WorkManagerRuntime runtime = this.worker;
        WorkDatabase database;
        // The mode picks how target is read, and a mismatched type throws ClassCastException, e.g.
        // mode 0 with a String.
        switch(tag) {
            case 0:
                database = runtime.database;
                database.beginTransaction();
                try {
                    WorkCancellation.cancel(runtime, ((UUID)target).toString());
                    // Reached only if every cancel call returned; if one throws, the transaction
                    // ends without being marked successful and is rolled back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // Runs after endTransaction, outside the transaction.
                WorkScheduling.schedule(runtime.config, runtime.database, runtime.schedulers);
                return;
            default:
                database = runtime.database;
                database.beginTransaction();
                try {
                    for (String workId : (ArrayList<String>) database.u().h((String) target)) {
                        WorkCancellation.cancel(runtime, workId);
                    }

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                WorkScheduling.schedule(runtime.config, runtime.database, runtime.schedulers);
                return;
        }
    }

}
