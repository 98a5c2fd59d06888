/*
 * Returns the StringSource's current string on each get, without caching; Dagger's Preconditions
 * throws if that string is null.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class SourceValueProvider implements AdEventListener {
   public final StringSource source;

   public SourceValueProvider(StringSource source) {
      this.source = source;
   }

   @Override
   public final Object get() {
      String value = this.source.getString();
      Preconditions.checkNotNullFromProvides(value);
      return value;
   }
}
