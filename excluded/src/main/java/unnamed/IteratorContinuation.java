/*
 * Keeps the state of a suspended SchemaHelper.runAllHandlers call, including the iterator and
 * current key so its iteration can continue where it stopped. invokeSuspend stores the result,
 * marks the label and re-enters that method with itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationBase {
    public Serializable key;
    public Iterator iterator;
    public Object result;
    public int label;
    public final SchemaHelper owner;

    public IteratorContinuation(SchemaHelper owner, ResultContinuation completion){
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return SchemaHelper.runAllHandlers(owner, null, null, this);
    }
}
