/*
 * Stateless MarkerType implementation exposed through an eagerly created shared INSTANCE.
 */
package unnamed;

public final class Singleton implements MarkerType {
   public static final Singleton INSTANCE;

   static {
      INSTANCE = new Singleton();
   }
}
