// Stand-in for com.batch.android.BatchMessage (Batch SDK, not served): an in-app message held back by do-not-disturb.
package com.batch.android;

public class BatchMessage {
    BatchMessage() {
    }
}
