/*
 * FACTORY gets the component list by calling getComponents on the given registrar itself.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentProvider {
    public static final ComponentProvider FACTORY = ComponentRegistrar::getComponents;

    List getComponents(ComponentRegistrar componentRegistrar);
}
