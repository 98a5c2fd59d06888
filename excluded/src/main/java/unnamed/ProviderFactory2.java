/*
 * Each get call pulls one object from the injected source and wraps it with ExecutorHolder.DEFAULT
 * in a new BoundProvider; the branch fixed at construction decides how that object is cast.
 */
package unnamed;
import javax.inject.Provider;

public final class ProviderFactory2 implements AdEventListener {
   /**
    * Set once in the constructor and read on every get call to pick the cast.
    */
   public final int branch;
   public final Provider source;

   public ProviderFactory2(Provider source, int branch) {
      this.branch = branch;
      this.source = source;
   }

   @Override
   public final Object get() {
      int branch = this.branch;
      Provider source = this.source;
      // Branches 1 and any unknown value build the same native-source provider; only 0 casts the
      // source as a listener source.
      switch (branch) {
         case 0: {
            // Throws ClassCastException if the source yields anything other than a ListenerSource.
            ListenerSource listenerSource = (ListenerSource) source.get();
            return new BoundProvider(listenerSource, ExecutorHolder.DEFAULT);
         }
         case 1: {
            NativeSource nativeSource = (NativeSource) source.get();
            return new BoundProvider(nativeSource, ExecutorHolder.DEFAULT);
         }
         default: {
            NativeSource nativeSource = (NativeSource) source.get();
            return new BoundProvider(nativeSource, ExecutorHolder.DEFAULT);
         }
      }
   }
}
