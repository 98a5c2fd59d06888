/*
 * Single-method callback interface that hands a CallbackPayload to its implementer.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(CallbackPayload payload);
}
