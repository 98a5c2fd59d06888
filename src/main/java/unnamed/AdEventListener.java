/*
 * Marker interface extending javax.inject.Provider, adding no members of its own.
 */
package unnamed;
import javax.inject.Provider;

public interface AdEventListener extends Provider {}
