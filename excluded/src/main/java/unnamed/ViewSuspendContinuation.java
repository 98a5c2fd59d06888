/*
 * Keeps the state of a suspended SaveBookmarkHandler.handle call, holding the presenter and view
 * across the suspension. invokeSuspend stores the result, marks the label and calls handle again
 * with itself.
 */
package unnamed;

import android.view.View;

public final class ViewSuspendContinuation extends ContinuationBase {
    public final SaveBookmarkHandler collector;
    public BookmarkPresenter stateHolder;
    public View view;
    public Object result;
    public int label;

    public ViewSuspendContinuation(SaveBookmarkHandler collector, ResultContinuation completion){
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return collector.handle(null, null, this);
    }
}
