package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Supplies the component list for a Firebase registrar.
 */
public interface ComponentProvider {
    public static final ComponentProviderLambda FACTORY = new ComponentProviderLambda(8);

    List getComponents(ComponentRegistrar componentRegistrar);
}
