/*
 * Presenter that passes its view, model, dispatcher and config straight to ObjectProvider and
 * answers createEmptyResult with an empty set, ignoring the set it receives.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class ViewPresenterImpl extends ObjectProvider {
    @Override
    public final EmptyResult createEmptyResult(Set set) {
        return new EmptyResult(Collections.emptySet());
    }

    public ViewPresenterImpl(View view, PresenterModel model, EventDispatcher eventDispatcher, ViewConfig viewConfig) {
        super(view, model, eventDispatcher, viewConfig);
    }
}
