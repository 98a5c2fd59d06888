/*
 * Declares three callbacks with no arguments or results, for entering, exiting and cancelling a
 * scope.
 */
package unnamed;

public interface ScopeListener {
    void onEnter();

    void onExit();

    void onCancel();
}
