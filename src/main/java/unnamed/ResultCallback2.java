/*
 * Callback with a single method, onResult, which takes no arguments.
 */
package unnamed;

public interface ResultCallback2 {
    public void onResult();
}
