package unnamed;

import java.util.Set;

public interface ComponentRegistry3 {
    public Object getService(Class type);

    public Set getAllFor(ComponentKey key);

    public PointerEvent getProvider(Class type);

    public DeferredInstance getSpec(ComponentKey key);

    public PointerEvent getProviderFor(ComponentKey key);

    public Object getInstanceFor(ComponentKey key);
}
