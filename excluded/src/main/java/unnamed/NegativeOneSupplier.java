/*
 * Shared, stateless supplier whose getValue always returns -1, boxed as an Integer.
 */
package unnamed;

public final class NegativeOneSupplier implements ValueSupplier {
   public static final NegativeOneSupplier INSTANCE = new NegativeOneSupplier();

   @Override
   public final Object getValue() {
      return -1;
   }
}
