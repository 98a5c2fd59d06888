/*
 * Wraps a script boolean as a ScriptValue: a null Boolean becomes false, it converts to 1.0 or 0.0
 * as a number and to "true" or "false" as text, and it compares and hashes by the wrapped flag
 * alone. Only the toString method can be called on it from script code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements ScriptValue {
   public final boolean value;

   /**
    * A null input is treated as false rather than rejected, so the wrapped flag is always defined.
    */
   public BooleanValue(Boolean value) {
      if (value == null) {
         this.value = false;
         return;
      }
      this.value = value;
   }

   @Override
   public final ScriptValue copy() {
      return new BooleanValue(this.value);
   }

   @Override
   public final Double toNumber() {
      return this.value ? 1.0D : 0.0D;
   }

   @Override
   public final Iterator iterator() {
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof BooleanValue)) {
         return false;
      }
      BooleanValue that = (BooleanValue) other;
      return this.value == that.value;
   }

   @Override
   public final Boolean toBoolean() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return Boolean.valueOf(this.value).hashCode();
   }

   @Override
   public final String toStringValue() {
      return Boolean.toString(this.value);
   }

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }

   @Override
   public final ScriptValue callMethod(String name, ScopeHolder scope, ArrayList args) {
      // Any other name throws; for a true value and name "foo" the message reads "true.foo is not
      // a function."
      boolean isToString = "toString".equals(name);
      boolean value = this.value;
      if (!isToString) {
         throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(value), name));
      }
      return new StringValue(Boolean.toString(value));
   }
}
