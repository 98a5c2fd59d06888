/*
 * Lifecycle observer contract with one callback per lifecycle stage, each given the
 * LifecycleOwner; implementers must supply all six.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleCallbacks extends LifecycleObserver {

   void onCreate(LifecycleOwner owner);

   void onPause(LifecycleOwner owner);

   void onStart(LifecycleOwner owner);

   void onStop(LifecycleOwner owner);

   void onDestroy(LifecycleOwner owner);

   void onResume(LifecycleOwner owner);


}
