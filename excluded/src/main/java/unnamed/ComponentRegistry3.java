package unnamed;
import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentRegistry3 {
    public Object getService(Class type);

    public Set getAllFor(ComponentKey key);

    public Provider getProvider(Class type);

    public DeferredInstance getSpec(ComponentKey key);

    public Provider getProviderFor(ComponentKey key);

    public Object getInstanceFor(ComponentKey key);
}
