/*
 * Lifecycle-style presenter callbacks, plus a progress update that takes an int.
 */
package unnamed;

public interface Presenter {
    void onDestroy();

    void onPause();

    void onRefresh();

    void onResume();

    void onProgress(int i);

    void onStart();
}
