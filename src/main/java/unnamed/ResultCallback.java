/*
 * Callback interface that receives a ConsentData value through onResult.
 */
package unnamed;

public interface ResultCallback {
    void onResult(ConsentData result);
}
