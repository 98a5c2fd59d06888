/*
 * Callback for integer progress updates plus a separate finish notice.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int progress);

    void onFinished();
}
