/*
 * An auth response that gives its state string and can convert itself into an Intent.
 */
package unnamed;

import android.content.Intent;

public abstract class AuthResponseBase {
    public abstract String getState();

    public abstract Intent toIntent();
}
