/*
 * Receives a ResultInfo through an Android binder-compatible interface.
 */
package unnamed;

import android.os.IInterface;

public interface IResultCallback extends IInterface {
    void onResult(ResultInfo resultInfo);
}
