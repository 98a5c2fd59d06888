/*
 * Holds seven separate listener sets. LinkedHashSet keeps registration order for iteration and
 * ignores a listener that is added twice to the same set.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerSets {
    public final LinkedHashSet onEventListeners = new LinkedHashSet();
    public final LinkedHashSet onJSONTransform = new LinkedHashSet();
    public final LinkedHashSet onSizeChanged = new LinkedHashSet();
    public final LinkedHashSet onDestroyListeners = new LinkedHashSet();
    public final LinkedHashSet onStartedListeners = new LinkedHashSet();
    public final LinkedHashSet onResumeListeners = new LinkedHashSet();
    public final LinkedHashSet onStopListeners = new LinkedHashSet();
}
