/*
 * serializer returns the shared CompanionSerializer instance on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccess {

   @NotNull
   public final SerializerHandle serializer() {
      return CompanionSerializer.INSTANCE;
   }
}
