/*
 * Looks up components by Class or Qualified key, returning a direct instance, a Provider, a
 * Deferred or the Set of all matches.
 */
package unnamed;

import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentRegistry3 {
    public Object getService(Class type);

    public Set getAllFor(Qualified key);

    public Provider getProvider(Class type);

    public Deferred getSpec(Qualified key);

    public Provider getProviderFor(Qualified key);

    public Object getInstanceFor(Qualified key);
}
